/*
 * Drives paging of the destination grid: onScroll caches the latest first, visible and total
 * counts, and when scrolling stops onScrollStateChanged uses them to decide whether to request the
 * next page.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;
import android.widget.AbsListView;

class MoreListScrollListener implements AbsListView.OnScrollListener {

    private int firstVisibleItem;
    private int totalItemCount;
    private int visibleItemCount;
    final GSHomeMoreListFragment fragment;
    MoreListScrollListener(GSHomeMoreListFragment fragment) {
        this.fragment = fragment;
        this.firstVisibleItem = 0;
    }

    /**
     * 滚动时要执行的回调
     */
    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        firstVisibleItem = first; // 滚动时一直更新当前的第一个可见项索引
        totalItemCount = total;// 更新总项数
        visibleItemCount = visible;
    }

    /**
     * 滚动状态改变时要执行的回调
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 空闲状态
                // Loads only when the last item is on screen and fewer items are loaded than
                // fragment.scrollPosition, the server total; e.g. 20 loaded of 45 triggers a load,
                // 45 of 45 does not.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount < fragment.scrollPosition) { // 滚动到底部
                    // 还可以继续获取更多数据
                    fragment.loadingView.setVisibility(View.VISIBLE);
                    fragment.loadDestinationList(fragment.getArguments().getLong("KEY_ID"),fragment.gridAdapter.getCount());
                }
                break;
        }
    }
}
