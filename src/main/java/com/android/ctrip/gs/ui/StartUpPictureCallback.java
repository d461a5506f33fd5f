/*
 * Handles the start-up picture response for the splash screen. It stores the returned image and
 * jump URLs as the cached values for the next launch. When either differs from what this launch
 * used, it starts loading the new image and may update the shared jump-URL slot. Errors are
 * ignored, so the previously cached values stay.
 */
package com.android.ctrip.gs.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.ctrip.gs.GSApplication;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GetStartUpPictureResponseModel;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.image.ImageLoaderHelper;

class StartUpPictureCallback extends GSApiCallback<GetStartUpPictureResponseModel> {
    final GSSplashActivity splashActivity;
    final String cachedImageUrl;
    final String[] jumpUrlHolder;

    StartUpPictureCallback(GSSplashActivity activity, Context context, String cachedImageUrl, String[] jumpUrlHolder) {
        super(context);
        this.splashActivity = activity;
        this.cachedImageUrl = cachedImageUrl;
        this.jumpUrlHolder = jumpUrlHolder;
    }

    @Override
    protected void onSuccess(GetStartUpPictureResponseModel responseModel) {
        String imageUrl = responseModel.PictureUrl;
        String jumpUrl = responseModel.JumpUrl;
        // Both values are written unconditionally, before the comparison, so the next launch
        // always reads what the server last returned.
        GSPreferencesHelper.getInstance(GSApplication.getInstance().getApplicationContext()).putString("sp_spalsh_image_url", imageUrl);
        GSPreferencesHelper.getInstance(GSApplication.getInstance().getApplicationContext()).putString("sp_spalsh_jump_url", jumpUrl);
        if (!android.text.TextUtils.equals(imageUrl, cachedImageUrl) || !android.text.TextUtils.equals(jumpUrl, jumpUrlHolder[0])) {
            ImageView pic = new ImageView(splashActivity);
            GSImageHelper.displayImage(imageUrl, pic);

            // An empty jump URL leaves the slot as it was, so taps keep the previous target.
            if (!android.text.TextUtils.isEmpty(jumpUrl))
                jumpUrlHolder[0] = jumpUrl;

            // The load result goes to SplashImageLoadCallback, which receives this callback.
            ImageLoaderHelper.loadImage(imageUrl, new SplashImageLoadCallback(this));
        }
    }

    @Override
    protected void onError(int errorNo, String errorMsg) {
    }
}
