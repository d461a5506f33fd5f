package gs.business.view.widget.pulltorefresh;

import android.view.View;

/**
 * A view the user refreshes by pulling its content down, and extends by reaching its end (pull
 * up). T is the view that scrolls.
 */
public interface PullToRefreshBase<T extends View> {

    interface OnPullDownRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);
    }

    interface OnPullUpRefreshListener<V extends View> {
        void onPullUpRefresh(PullToRefreshBase<V> refreshView);
    }

    T getRefreshableView();

    boolean isRefreshing();

    /**
     * Ends the refresh (or load) in progress.
     */
    void onRefreshComplete();
}
