/*
 * Response carrying the created reply; Reply is pre-built, so it is non-null on a fresh instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddTravelReplyByUidResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 回复对象
     */
    public Reply Reply = new Reply();
}
