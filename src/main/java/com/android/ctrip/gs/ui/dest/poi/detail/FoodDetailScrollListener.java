/*
 * Shows the food name in the title bar once the list has scrolled past the height of the title
 * text, and clears the title otherwise. Only onScroll does any work.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AbsListView;

class FoodDetailScrollListener  implements AbsListView.OnScrollListener  {
    final GSFoodDetailFragment fragment;
    FoodDetailScrollListener(GSFoodDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {}

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        View c = fragment.listView.getChildAt(0);
        // An empty list has no child, so the title is left as it was.
        if (c == null) {
            return;
        }
        int scrollY = -c.getTop();
        int firstItem = fragment.listView.getFirstVisiblePosition();
        // Estimates the total scroll offset by assuming every row is as tall as the first visible
        // child. For example, first item 2, row height 300 and top -40 give 40 + 600 = 640 px.
        int scroll = scrollY + firstItem * c.getHeight();
        if (scroll >= fragment.titleText.getHeight()) {
            fragment.titleView.setTitle(fragment.food.FoodName);
        } else {
            fragment.titleView.setTitle("");
        }
    }
}
