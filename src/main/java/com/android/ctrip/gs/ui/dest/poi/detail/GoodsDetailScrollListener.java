/*
 * Shows the goods name in the title bar once the list has scrolled past the title text view, and
 * clears the title while the scroll offset is smaller than that text's height.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AbsListView;

class GoodsDetailScrollListener implements AbsListView.OnScrollListener {

    GSGoodsDetailFragment goodsDetailFragment;

    GoodsDetailScrollListener(GSGoodsDetailFragment goodsDetailFragment) {
        this.goodsDetailFragment = goodsDetailFragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View c = goodsDetailFragment.listView.getChildAt(0); //this is the first visible row
        if (c == null) {
            return;
        }
        int scrollY = -c.getTop();
        int itemHeight = c.getHeight();
        int position = goodsDetailFragment.listView.getFirstVisiblePosition();
        // Estimates the scroll offset by assuming every row has the first visible row's height:
        // position 2, row height 400 and top -50 give 2*400+50 = 850 px.
        position = position * itemHeight + scrollY;
        if (position >= goodsDetailFragment.titleText.getHeight()) {
            goodsDetailFragment.titleView.setTitle(goodsDetailFragment.titleText.getText());
        } else {
            goodsDetailFragment.titleView.setTitle("");
        }
    }
}
