/*
 * Response holding one ResultInfo_ object, instantiated up front so it starts non-null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class InsertAppClientTokenInfoResponseModel
    extends BaseResponseModel
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public ResultInfo_ ResultInfo = new ResultInfo_();
}
