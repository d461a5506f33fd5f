/*
 * Right title-button callback for the image grid; it keeps the fragment reference, and a click
 * leaves the fragment and screen unchanged.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import gs.business.view.widget.GSTitleView;

class ImageListRightBtnListener implements GSTitleView.OnRightBtnClickListener {

    GSGridImageListFragment imageListFragment;

    ImageListRightBtnListener(GSGridImageListFragment imageListFragment) {
        this.imageListFragment = imageListFragment;
    }

    @Override
    public void onRightBtnClick(View rightBtn) {

    }
}
