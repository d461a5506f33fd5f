package ctrip.android.strategy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import gs.business.common.bus.BusinessBus;

import ctrip.android.strategy.model.WikiLinkDataModel;

/**
 * Opens a related link (destination, itinerary or travel note) in the app's web page, through the
 * bus route "GSApps/WebView".
 */
class LinkItemClickListener implements View.OnClickListener {
    final GS_StrategySearchFragment.LinkAdapter adapter;
    final WikiLinkDataModel link;

    LinkItemClickListener(GS_StrategySearchFragment.LinkAdapter adapter, WikiLinkDataModel link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(link.linkUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", link.linkUrl);
        bundle.putString("KEY_TITLE", link.title);
        BusinessBus.navigate(v.getContext(), "GSApps/WebView", bundle);
    }
}
