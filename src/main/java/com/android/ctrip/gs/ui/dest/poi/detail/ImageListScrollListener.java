/*
 * Triggers the next page of the image grid. onScroll records the latest visible range. When
 * scrolling stops, onScrollStateChanged checks whether the last item is visible and whether fewer
 * items are shown than the fragment's totalCount.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AbsListView;

class ImageListScrollListener implements AbsListView.OnScrollListener {

    GSGridImageListFragment imageListFragment;

    ImageListScrollListener(GSGridImageListFragment imageListFragment) {
        this.imageListFragment = imageListFragment;
    }

    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    {
        //默认从没有滚动，所以第一个可见item位置是0
        firstVisibleItem = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            //滚动停止时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // With first item 20, 8 visible, 28 items and totalCount 50, the end is reached
                // with more to fetch, so the footer loading view is shown and a load is requested.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount < imageListFragment.totalCount)) {
                    imageListFragment.loadingView.setVisibility(View.VISIBLE);
                    imageListFragment.loadMoreIfNeeded();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        this.totalItemCount = totalItemCount;
        this.visibleItemCount = visibleItemCount;
    }
}
