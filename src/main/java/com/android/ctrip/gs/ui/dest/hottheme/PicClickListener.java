/*
 * Opens the image viewer for a tapped picture row. It finds the node stored in the view's tag
 * within the picture list for the adapter's region and starts the viewer at that index, with the
 * whole list available to browse.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.view.View;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.view.GSBaseActivity;

class PicClickListener implements View.OnClickListener {

    final GSHotThemeItemAdapter adapter;

    PicClickListener(GSHotThemeItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isDomestic) {
            // The tag set in getView is the same node object added to the list by buildItems, so
            // indexOf finds its position. A node missing from the list would give -1.
            GSImageDisplayActivity.startWithNodesShowIndex((GSBaseActivity) adapter.context, adapter.domesticPics.indexOf(v.getTag()), adapter.domesticPics);
        } else {
            GSImageDisplayActivity.startWithNodesShowIndex((GSBaseActivity) adapter.context, adapter.overseaPics.indexOf(v.getTag()), adapter.overseaPics);
        }
    }
}
