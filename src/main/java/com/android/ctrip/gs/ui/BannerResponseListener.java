/*
 * Receives the image-loaded signal and shows a dialog with the banner image for 5000 ms. Its click
 * and dismiss listeners reach the banner and the activity back through this listener.
 */
package com.android.ctrip.gs.ui;

import gs.business.model.api.model.BannerList__;
import gs.business.utils.GSResponseListener;
import gs.business.view.widget.dialog.GSNormalDialog;

class BannerResponseListener extends GSResponseListener{

    final BannerApiCallback callback;

    final BannerList__ banner;

    BannerResponseListener(BannerApiCallback callback, BannerList__ banner){
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    protected void onResponse(Object o) {
        if (o != null) {
            GSNormalDialog gsDialog = new GSNormalDialog(callback.activity, banner.ImgUrl, new BannerClickListener(this));
            gsDialog.showTimed(5000L, new BannerDismissListener(this));
        }
    }
}
