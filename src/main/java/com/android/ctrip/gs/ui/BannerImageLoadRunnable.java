/*
 * Fetches a banner image synchronously off the main thread, then signals the response listener so
 * the dialog can be built.
 */
package com.android.ctrip.gs.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

import gs.business.model.api.model.BannerList__;
import gs.business.utils.GSResponseListener;
import gs.business.utils.GSRunnable;

class BannerImageLoadRunnable extends GSRunnable {

    final BannerApiCallback callback;

    final BannerList__ banner;

    BannerImageLoadRunnable(BannerApiCallback callback, GSResponseListener listener, BannerList__ banner){
        super(listener);
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public void run() {
        Bitmap mBitmap = ImageLoader.getInstance().loadImageSync(banner.ImgUrl);
        // A failed load gives null, so no signal is sent and no dialog appears; the object sent
        // only has to be non-null.
        if (mBitmap != null) {
            listener.dispatchResponse(new Object());
        }
    }
}
