/*
 * Opens the full-screen image viewer at the tapped grid position, passing the fragment's images
 * list, which holds every page appended so far.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import gs.business.common.imageviewer.GSImageDisplayActivity;

class ImageListItemClickListener implements AdapterView.OnItemClickListener {

    GSGridImageListFragment imageListFragment;

    ImageListItemClickListener(GSGridImageListFragment imageListFragment) {
        this.imageListFragment = imageListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSImageDisplayActivity.startWithResults(imageListFragment.getActivity(), position, imageListFragment.images);
    }
}
