/*
 * Handles the download button of one guide row in StrategyListAdapter. Checks run in order: an
 * empty JSON URL shows an error toast, double taps and finished guides (progress 100) are ignored,
 * and no network shows a toast. On a non-WiFi connection a confirmation dialog is shown unless the
 * guide is already downloading; otherwise the adapter starts the download.
 */
package ctrip.android.strategy;

import android.view.View;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.business.login.util.CommonUtil;

import gs.business.utils.CheckDoubleClick;

class StrategyDownloadClickListener implements View.OnClickListener {
    final StrategyListAdapter owner;
    final GSStrategyModel model;

    StrategyDownloadClickListener(StrategyListAdapter owner, GSStrategyModel model) {
        this.owner = owner;
        this.model = model;
    }

    public void onClick(View v) {
        if (model.JsonUrl.isEmpty()) {
            CommonUtil.showToast("攻略下载数据文件出错，请稍后再尝试下载吧");
            return;
        }
        if (CheckDoubleClick.isDoubleClick()) {
            return;
        }
        if (model.progress == 100) {
            return;
        }
        if (!NetworkUtil2.isNetworkAvailable()) {
            CommonUtil.showToast("网络异常，请稍后再尝试下载吧");
        } else if (!NetworkUtil2.getNetworkDescription().equals("WIFI")
                && model.downLoadStatus != GSStrategyModel.GSStrategyDownLoadStatus.isDownLoading) {
            DialogUtil.createTwoButtonDialog(owner.activity,
                    "非WiFi网络下载攻略会消耗较多流量,确定要继续么？", "是的,继续", "取消下载",
                    false, new WifiConfirmCallback(this)).show();
        } else {
            owner.startDownLoad(model);
        }
    }
}
