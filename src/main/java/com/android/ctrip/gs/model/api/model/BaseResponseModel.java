/*
 * Root of the response bodies. ResponseStatus starts null, and GSRetrofitCallback routes a null
 * status to dispatchError.
 */
package com.android.ctrip.gs.model.api.model;

public class BaseResponseModel {
    public ResponseStatus ResponseStatus;
}
