/*
 * App update check result: whether a new version exists, its version string, notice text, download
 * URL and a forced-update flag. Both flags default to false, so an unfilled instance reports no
 * update and no forced update.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>是否有新版本</returns>
     */
    public boolean HasNewVersion ;

    /**
     * <returns>新版本号</returns>
     */
    public String NewVersion = "";

    /**
     * <returns>更新提示</returns>
     */
    public String Notice = "";

    /**
     * <returns>下载地址</returns>
     */
    public String DownLoadUrl = "";

    /**
     * <returns>是否强制更新</returns>
     */
    public boolean MustUpdate ;

}
