/*
 * Image-loader listener for the goods cover. While the image loads it paints the header with the
 * loading color. On success it sets a blurred copy of the cover as the header background and the
 * top strip of that blur as the title bar background. On failure, on cancel or with a null bitmap
 * it calls adjustHeader instead.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;

class GoodsCoverLoadingListener implements ImageLoadingListener {

    GSGoodsDetailFragment goodsDetailFragment;

    GoodsCoverLoadingListener(GSGoodsDetailFragment goodsDetailFragment) {
        this.goodsDetailFragment = goodsDetailFragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        goodsDetailFragment.headLayout.setBackgroundResource(R.color.default_loading);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        goodsDetailFragment.adjustHeader();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (null == loadedImage) {
            goodsDetailFragment.adjustHeader();
            return;
        }
        // 头部磨砂背景效果
        goodsDetailFragment.titleView.setBackButtonImage(R.drawable.icon_back_white_drawable);
        goodsDetailFragment.headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // blurIfSupported gets the head image view and radius 10, and its result replaces
        // loadedImage, so the title crop below is taken from the blurred image.
        loadedImage = GSImageHelper.blurIfSupported(loadedImage, goodsDetailFragment.headImage, 10);
        ViewCompat.setBackground(goodsDetailFragment.headLayout, new BitmapDrawable(goodsDetailFragment.headLayout.getResources(), loadedImage));

        // 标题栏磨砂效果
        int headHeight = goodsDetailFragment.headLayout.getHeight();

        // Before the first layout the header height is 0, so the header is measured with the
        // screen width as an AT_MOST limit and an unbounded height to get a usable height.
        if (headHeight == 0) {
            goodsDetailFragment.headLayout.measure(View.MeasureSpec.makeMeasureSpec(goodsDetailFragment.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headHeight = goodsDetailFragment.headLayout.getMeasuredHeight();
        }
        if (headHeight > 0) {

            // Takes the share of the bitmap that matches the 50dp title bar: a 600px-high image on
            // a 300px header, with 50dp = 150px, gives 600*150/300 = 300 rows.
            int cropSize = (int) (((float) (loadedImage.getHeight() * GSDeviceHelper.dipToPx(50))) / headHeight);
            Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), cropSize);
            ViewCompat.setBackground(goodsDetailFragment.titleView, new BitmapDrawable(goodsDetailFragment.titleView.getResources(), bitmap));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        goodsDetailFragment.adjustHeader();
    }
}
