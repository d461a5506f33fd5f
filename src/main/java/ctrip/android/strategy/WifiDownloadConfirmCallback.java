/*
 * Handles the mobile-data dialog raised when resuming a paused download on the contents screen.
 * Confirming repeats the WiFi path: with enough free space it sets Downloading at the stored
 * progress and restarts the shared download model, otherwise it shows a low-space toast.
 * Cancelling leaves the status as paused.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.model.entity.DownloadStatus;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.business.login.util.CommonUtil;

class WifiDownloadConfirmCallback implements DialogUtil.TwoButtonListener {
    final DownloadButtonClickListener outer;

    WifiDownloadConfirmCallback(DownloadButtonClickListener outer) {
        this.outer = outer;
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
        if (StrategyFileUtil.hasEnoughSpace(outer.fragment.mActivity)) {
            int realProgress = StrategyFileUtil.getProgress(outer.fragment.mDistrictId);
            outer.fragment.updateStatus(DownloadStatus.Downloading, realProgress);
            outer.fragment.mDownloadUtil.startDownload(outer.fragment.mDownloadModel);
        } else {
            CommonUtil.showToast("内存不足200M，请清理手机内存后重新下载");
        }
    }
}
