/*
 * Opens a guide page's target: on click it puts the URL into a Bundle under "KEY_URL" and asks
 * BusinessBus to navigate to the "GSApps/WebView" route from the stored context.
 */
package com.ctrip.gs.note.newerguide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import gs.business.common.bus.BusinessBus;

class GuideUrlClickListener implements View.OnClickListener {

    final GSNewerGuideUtil.GuidePageAdapter adapter;
    final String url;
    final Context context;

    GuideUrlClickListener(GSNewerGuideUtil.GuidePageAdapter adapter, String url, Context context) {
        this.adapter = adapter;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);

        BusinessBus.navigate(context, "GSApps/WebView", bundle);
    }
}
