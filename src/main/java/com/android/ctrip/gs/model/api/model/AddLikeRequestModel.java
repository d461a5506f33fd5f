/*
 * Request body for a like: BusinessId is read according to the BusinessType code, Platform is a
 * numeric source code, and the head is inherited.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddLikeRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 点赞的业务类型编码
     */
    public long BusinessType;
    /**
     * 业务ID（根据业务类型取不同的ID）
     */
    public long BusinessId;
    /**
     * 来源编码
     */
    public long Platform;
}
