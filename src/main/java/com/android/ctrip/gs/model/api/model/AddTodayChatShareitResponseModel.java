/*
 * Response returning a single numeric Id together with the inherited ResponseStatus.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddTodayChatShareitResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 说流水编号
     */
    public long Id;
}
