/*
 * Handles the optional-update dialog: confirm logs a tracking event and starts DownloadServices
 * with the URL under the "urlPath" extra, while decline only logs its own tracking event.
 */
package com.android.ctrip.gs.ui.updata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import gs.business.common.GSCommonUtil;
import gs.business.view.widget.dialog.GSDialog;

final class UpdateClickListener implements GSDialog.DialogClickListener {

    final String url;
    final Context context;

    UpdateClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void doThreeBtnClick() {
    }

    @Override
    public void doPositiveClick() {
        GSCommonUtil.trackEventWithParams("Update_Click", "立刻更新", "", "");
        Bundle bundle = new Bundle();
        bundle.putString("urlPath", url);
        Intent intent = new Intent(context, DownloadServices.class);
        intent.putExtras(bundle);
        // startService returns at once; the download then runs in the service, which reports
        // progress through DownloadHandler.
        context.startService(intent);
    }

    @Override
    public void doNegativeClick() {
        GSCommonUtil.trackEventWithParams("Update_Click", "暂不更新", "", "");
    }
}
