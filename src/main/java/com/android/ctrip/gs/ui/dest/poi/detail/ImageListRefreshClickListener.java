/*
 * Retry handler for the image grid. Unless the click is a double click, it shows the loading view,
 * resets page to initialPage, clears the loading flag, empties both the adapter and images, then
 * requests again.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import gs.business.utils.CheckDoubleClick;

class ImageListRefreshClickListener implements View.OnClickListener {

    GSGridImageListFragment imageListFragment;

    ImageListRefreshClickListener(GSGridImageListFragment imageListFragment) {
        this.imageListFragment = imageListFragment;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            imageListFragment.loadingLayout.showLoadingView();
            imageListFragment.loading = false;
            imageListFragment.page = imageListFragment.initialPage;
            imageListFragment.adapter.clear();
            imageListFragment.images.clear();
            imageListFragment.loadMoreIfNeeded();
        }
    }
}
