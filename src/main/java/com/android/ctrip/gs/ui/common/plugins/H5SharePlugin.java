/*
 * Share call exposed to page JavaScript as Share_a, which also inherits the User_a methods. Its
 * array, bitmap and dialog fields are shared state: CustomShareTask and ShareImageLoadListener
 * write them, and ShareHandler reads them.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.android.ctrip.gs.ui.common.GSWebFragment;

public class H5SharePlugin extends H5Plugin {

    public static final String INJECT_NAME = "Share_a";

    GSWebFragment webFragment;

    public H5SharePlugin(GSWebFragment webFragment) {
        super(webFragment);
        this.webFragment = webFragment;
    }

    String[] mShareContents = null;
    String[] mImageUrls = null;
    String[] mTargetUrls = null;
    String[] mTitles = null;
    Bitmap mBitmap;

    Dialog loadingDialog;

    Handler handler = new ShareHandler(this);

    @JavascriptInterface
    public void callCustomShare(final String jsonData) {
        webFragment.appendConsole(jsonData);
        Handler mHandler = new Handler();
        // new Handler() binds to the calling thread's looper, so the parsing runs later on that
        // thread rather than inside this call.
        mHandler.post(new CustomShareTask(this, jsonData));
    }

}
