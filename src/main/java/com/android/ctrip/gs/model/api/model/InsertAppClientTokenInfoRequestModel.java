/*
 * Request wrapping one AppClientTokenInfo, created eagerly so callers can fill its fields without
 * a null check.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class InsertAppClientTokenInfoRequestModel
    extends BaseRequestModel
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public AppClientTokenInfo appClientTokenInfo = new AppClientTokenInfo();
}
