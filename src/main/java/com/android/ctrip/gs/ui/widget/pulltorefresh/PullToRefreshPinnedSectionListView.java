/*
 * Calls the pull-up listener once when the list scrolls to its last item, and sets refreshing so
 * that no further calls come until onRefreshComplete clears it. The constructor installs this
 * scroll listener, so any later setOnScrollListener call replaces it.
 */
package com.android.ctrip.gs.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.ctrip.gs.ui.widget.PinnedSectionListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * A pinned-section list that asks its listener for more rows when the user reaches its end, until
 * onRefreshComplete ends that load.
 */
public class PullToRefreshPinnedSectionListView extends PinnedSectionListView implements PullToRefreshBase<ListView> {

    private OnPullUpRefreshListener<ListView> pullUpListener;
    private boolean refreshing;

    public PullToRefreshPinnedSectionListView(Context context) {
        this(context, null);
    }

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is the last row: first 10, 5 visible and 15
                // total gives 15 >= 15. The visibleItemCount > 0 check stops an empty list, where
                // 0 >= 0, from firing.
                if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !refreshing && pullUpListener != null) {
                    // Set before the call, so scroll callbacks that arrive while the listener runs
                    // cannot start a second load.
                    refreshing = true;
                    pullUpListener.onPullUpRefresh(PullToRefreshPinnedSectionListView.this);
                }
            }
        });
    }

    public void setOnRefreshListener(OnPullUpRefreshListener<ListView> listener) {
        pullUpListener = listener;
    }

    @Override
    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
    }
}
