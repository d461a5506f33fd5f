/*
 * Opens the clicked banner's link in the web fragment under the banner title, reaching the
 * activity through the response listener and its API callback.
 */
package com.android.ctrip.gs.ui;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

class BannerClickListener implements View.OnClickListener {

    final BannerResponseListener listener;

    BannerClickListener(BannerResponseListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start(listener.callback.activity, listener.banner.LinkUrl, listener.banner.Title);
    }
}
