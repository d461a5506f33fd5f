/*
 * Root of the request bodies, holding a pre-built head. This class is not Serializable, so Java
 * serialization of a subclass skips head and rebuilds it through this class's constructor.
 */
package com.android.ctrip.gs.model.api.model;

public class BaseRequestModel {
    public Head head = new Head();
}
