/*
 * Drives the single download button of the contents screen as a state machine over the fragment's
 * mCurrentDownloadStatus. A finished guide is downloaded again only when an update was flagged,
 * and a never-downloaded guide starts a download. A running download is paused, and a paused one
 * resumes after network, WiFi and free-space checks. Fast repeated taps are ignored.
 */
package ctrip.android.strategy;

import android.view.View;

import ctrip.android.strategy.model.entity.DownloadStatus;
import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.business.login.util.CommonUtil;

class DownloadButtonClickListener implements View.OnClickListener {
    final GSStrategyContentsFragment fragment;

    DownloadButtonClickListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (CommonCheckUtil.isDoubleClick()) {
            return;
        }
        switch (fragment.mCurrentDownloadStatus) {
            case Has_Downloaded: {
                // 如果有可更新
                if (fragment.mDownloadModel.isNeedUpdate) {
                    // 强制重新下载
                    fragment.doDownload(true);
                }
            }
            break;
            case Not_DownLoaded: {
                // 如果从未下载过
                fragment.doDownload(false);
            }
            break;
            case Downloading: {
                // 如果正在下载,则暂停下载
                fragment.updateStatus(DownloadStatus.Pause_Download, StrategyFileUtil.getProgress(fragment
                        .mDistrictId));
                fragment.mConnUtil.pauseTask2(fragment.mDistrictId);
            }
            break;
            case Pause_Download: {
                // 如果已暂停下载
                if (!NetworkUtil2.isNetworkAvailable()) {
                    CommonUtil.showToast("网络异常，请稍后再尝试下载吧");
                } else if (!NetworkUtil2.getNetworkDescription().equals("WIFI")) {
                    DialogUtil.createTwoButtonDialog(fragment.mActivity, "非WiFi网络下载攻略会消耗较多流量,确定要继续么？",
                            "是的,继续", "取消下载", false, new WifiDownloadConfirmCallback(this)).show();
                } else {
                    if (StrategyFileUtil.hasEnoughSpace(fragment.mActivity)) {
                        // Resuming reads the stored progress instead of using 0, so a download
                        // paused at 40 shows 40 again.
                        int realProgress = StrategyFileUtil.getProgress(fragment.mDistrictId);
                        fragment.updateStatus(DownloadStatus.Downloading, realProgress);
                        fragment.mDownloadUtil.startDownload(fragment.mDownloadModel);
                    } else {
                        CommonUtil.showToast("内存不足200M，请清理手机内存后重新下载");
                    }
                }
            }
            break;
            // Statuses without their own case leave the button without effect.
            default: {
                // do nothing
            }
        }
    }
}
