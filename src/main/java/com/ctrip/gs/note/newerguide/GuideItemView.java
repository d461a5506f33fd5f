/*
 * One guide page. It inflates the item layout into this LinearLayout and starts loading the image
 * URL into its ImageView with ARGB options and a loading listener that receives this view. The
 * click listener is attached to the image only.
 */
package com.ctrip.gs.note.newerguide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ctrip.gs.note.R;

import gs.business.utils.image.AsyncImageLoaderHelper;
import gs.business.utils.image.ImageLoaderHelper;

public class GuideItemView extends LinearLayout {

    public GuideItemView(@NonNull Context context, final String image, @Nullable View.OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gs_newer_guide_item, this);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        ImageLoaderHelper.displayImage(image, imageView, AsyncImageLoaderHelper.argbOptions(), new GuideImageLoadingListener(this));

        // A null listener is accepted; the image then has no click action.
        imageView.setOnClickListener(listener);
    }

}
