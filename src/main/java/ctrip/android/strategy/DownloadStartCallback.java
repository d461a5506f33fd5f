/*
 * Handles the dialog that starts a fresh download. The confirm button checks free space, sets the
 * fragment to Downloading at progress 0 and starts downloading the shared model, or shows a
 * low-space toast. The other button does nothing.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.model.entity.DownloadStatus;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.business.login.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

class DownloadStartCallback implements DialogUtil.TwoButtonListener {
    final GSStrategyContentsFragment fragment;
    final boolean withBookName;

    DownloadStartCallback(GSStrategyContentsFragment fragment, boolean withBookName) {
        this.fragment = fragment;
        this.withBookName = withBookName;
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
        if (StrategyFileUtil.hasEnoughSpace(fragment.mActivity)) {
            // Progress starts at 0 here, unlike the resume paths, which read the stored progress.
            fragment.updateStatus(DownloadStatus.Downloading, 0);
            fragment.mDownloadUtil.startDownload(fragment.mDownloadModel);
            if (withBookName) {
                Map<String, String> openModel = new HashMap<String, String>();
                openModel.put("c_bookname", fragment.mDistrictName);
            } else {
                System.out.println();
            }
        } else {
            CommonUtil.showToast("内存不足200M，请清理手机内存后重新下载");
        }
    }
}
