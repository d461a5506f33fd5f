/*
 * Start-up response whose UpdateInfo is pre-built, so it is non-null on a fresh instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AppStartupResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 升级信息
     */
    public UpdateInfo UpdateInfo = new UpdateInfo();
}
