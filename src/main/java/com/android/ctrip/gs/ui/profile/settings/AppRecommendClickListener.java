/*
 * Opens the web address of one recommended app when its row is clicked, logging a tracking event
 * with the app title first.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.utils.CheckDoubleClick;

/**
 * 应用推荐点击监听
 */
class AppRecommendClickListener implements View.OnClickListener {
    final GSAppRecommend.AppRecommendAdapter host;
    final GSAppRecommend.AppRecommendItem appItem;

    AppRecommendClickListener(GSAppRecommend.AppRecommendAdapter host, GSAppRecommend.AppRecommendItem appItem) {
        this.host = host;
        this.appItem = appItem;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are ignored, so the view intent is not started twice.
        if (!CheckDoubleClick.isDoubleClick()) {
            GSCommonUtil.trackEventWithParams("SettingClick", "应用推荐", "detail", appItem.title);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appItem.url));
            // The launch goes through the adapter's outer host, which starts the activity.
            host.outer.startActivity(intent);
        }
    }
}
