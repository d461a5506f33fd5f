/*
 * Callbacks that tie an update download to its UI: progress, the final result, a cancel check and
 * showing the progress dialog.
 */
package com.android.ctrip.gs.ui.updata;

public interface DownloadCallback {
    /** 更新进度 */
    public void updateProgress(int progress);

    /** 下载结果 */
    public void onDownloadResult(boolean result, String message);

    /** 下载是否已取消 */
    public boolean isCancelled();
    
    /** 显示下载弹框 */
    public void showDialog();
}
