/*
 * Extends ListView with a drag-down header and a load-more footer, both plain TextViews added in
 * the constructor. onTouchEvent tracks a drag that begins with the list at its top. It grows the
 * header to half the finger's travel, and on release it either starts a refresh through the
 * pull-down listener or collapses the header. The wrapped scroll listener calls loadMore whenever
 * the last position is visible. updateFooter shows the pullUpEnabled, hasMoreData and loadingMore
 * flags in the footer's visibility and text. Each load stays flagged until the caller ends it with
 * one of the completion or reset methods.
 */
package gs.business.view.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull to refresh: dragging the list down from its top shows a header; letting go
 * after pulling it far enough refreshes (the pull-down listener is called). Reaching the last row
 * loads more (the pull-up listener is called) while the list has more data. The caller ends either
 * with onRefreshComplete / onPullUpRefreshComplete.
 */
public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {

    /**
     * Header states: IDLE has a zero-height header, PULLING is a drag shorter than
     * refreshDistance, RELEASE_TO_REFRESH is a drag past it, and REFRESHING lasts from release
     * until onRefreshComplete or reset; while REFRESHING, touch handling is skipped entirely.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * The first three labels are set on the header by setHeaderState, the last three on the footer
     * by updateFooter.
     */
    static final String TEXT_PULL = "下拉刷新";
    static final String TEXT_RELEASE = "松开刷新";
    static final String TEXT_REFRESHING = "正在刷新...";
    static final String TEXT_LOAD_MORE = "加载更多";
    static final String TEXT_LOADING = "正在加载...";
    static final String TEXT_NO_MORE = "没有更多了";

    private final TextView headerView;
    private final TextView footerView;
    /**
     * Header height during a refresh and minimum footer height: 50dp rounded to pixels, e.g. 50 *
     * 2.0 + 0.5 = 100.5, giving 100 px at density 2.0.
     */
    private final int headerHeight;
    /**
     * Half the finger travel must reach this, so at density 2.0 the finger has to move 200 px down
     * before release refreshes.
     */
    private final int refreshDistance;

    private OnPullDownRefreshListener<ListView> pullDownListener;
    private OnPullUpRefreshListener<ListView> pullUpListener;
    /**
     * setOnScrollListener stores the caller's listener here because the list's real listener is
     * the constructor's wrapper, which forwards every event to it.
     */
    private OnScrollListener userScrollListener;

    private int headerState = STATE_IDLE;
    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled = true;
    private boolean hasMoreData = true;
    private boolean loadingMore;
    /**
     * Y of the touch where the pull began, or -1 while no pull is being tracked.
     */
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (50 * density + 0.5f);
        refreshDistance = headerHeight;

        headerView = makeLabel(context, TEXT_PULL);
        // Starts collapsed; passing false as the selectable flag keeps taps on the header from
        // producing item clicks.
        headerView.setHeight(0);
        addHeaderView(headerView, null, false);

        footerView = makeLabel(context, TEXT_LOAD_MORE);
        footerView.setMinHeight(headerHeight);
        // Stays hidden until updateFooter finds pull-up enabled and a listener set.
        footerView.setVisibility(GONE);
        addFooterView(footerView, null, false);

        // Goes to super because this class overrides setOnScrollListener to only store the
        // caller's listener, so this wrapper stays installed for the list's lifetime.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // True when the last visible position reaches the count, which includes header and
                // footer, e.g. 10 + 6 >= 16; the visibleItemCount check skips calls made before
                // any row is laid out, and loadMore's own checks stop repeats.
                if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    private TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#666666"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return label;
    }

    @Override
    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    // ---- listeners

    public void setOnPullDownRefreshListener(OnPullDownRefreshListener<ListView> listener) {
        pullDownListener = listener;
    }

    public void setOnPullUpRefreshListener(OnPullUpRefreshListener<ListView> listener) {
        pullUpListener = listener;
        // The footer appears or hides as soon as a listener is set or cleared.
        updateFooter();
    }

    public void setOnRefreshListener(OnPullUpRefreshListener<ListView> listener) {
        setOnPullUpRefreshListener(listener);
    }

    public void setOnPullUpListener(OnPullUpRefreshListener<ListView> listener) {
        setOnPullUpRefreshListener(listener);
    }

    public void setListener(OnPullUpRefreshListener<ListView> listener) {
        setOnPullUpRefreshListener(listener);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    // ---- pull down

    @Override
    public boolean isRefreshing() {
        // True for either kind of load, a header refresh or a page load.
        return headerState == STATE_REFRESHING || loadingMore;
    }

    /**
     * The list refreshes by pulling down only; it loads no further pages.
     */
    public void initRefreshMode() {
        pullDownEnabled = true;
        pullUpEnabled = false;
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pulls are tracked only with a pull-down listener and no refresh running; otherwise every
        // event goes straight to ListView.
        if (pullDownEnabled && pullDownListener != null && headerState != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press below the top starts no pull, which -1 marks.
                    downY = atTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that scrolls the list back to its top starts the pull where the top
                    // was reached, so the header does not jump by the distance already scrolled.
                    if (downY < 0 && atTop()) {
                        downY = ev.getY();
                    }
                    if (downY >= 0) {
                        // Halving the travel makes the pull resist: 240 px of finger movement
                        // gives a 120 px header, past the 100 px refresh distance at density 2.0.
                        float pulled = (ev.getY() - downY) / 2f;
                        if (pulled > 0) {
                            setHeaderState(pulled >= refreshDistance ? STATE_RELEASE_TO_REFRESH : STATE_PULLING);
                            setHeaderHeight((int) pulled);
                            // Consuming the move keeps ListView from scrolling while the header
                            // grows.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the start point so that the next gesture must begin at the top again.
                    downY = -1;
                    if (headerState == STATE_RELEASE_TO_REFRESH) {
                        setHeaderState(STATE_REFRESHING);
                        // The header snaps to its full height and shows TEXT_REFRESHING until
                        // onRefreshComplete collapses it.
                        setHeaderHeight(headerHeight);
                        pullDownListener.onPullDownToRefresh(this);
                        return true;
                    } else if (headerState == STATE_PULLING) {
                        setHeaderState(STATE_IDLE);
                        setHeaderHeight(0);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        // At the top means position 0, the header, is first visible and, when a child is laid out,
        // its top is not above the top padding; no children also counts as the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void setHeaderHeight(int height) {
        // a list measures a header of layout height 0 at its full height, so the label sets its own
        headerView.setHeight(height);
    }

    private void setHeaderState(int state) {
        headerState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                headerView.setText(TEXT_RELEASE);
                break;
            case STATE_REFRESHING:
                headerView.setText(TEXT_REFRESHING);
                break;
            default:
                headerView.setText(TEXT_PULL);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Collapses the header only when it is shown, and always ends a page load too, so one call
        // clears both kinds of load.
        if (headerState != STATE_IDLE) {
            setHeaderState(STATE_IDLE);
            setHeaderHeight(0);
        }
        onPullUpRefreshComplete();
    }

    // ---- pull up (load more)

    private void loadMore() {
        // Loads only when pull-up is enabled, more data is expected, no load or refresh is
        // running, a listener and adapter exist, and the count holds at least one row besides
        // header and footer, so an empty list never asks for a page.
        if (pullUpEnabled && hasMoreData && !loadingMore && pullUpListener != null
                && headerState != STATE_REFRESHING && getAdapter() != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // Set before the listener runs, so a scroll event raised during the call does not
            // start a second load.
            loadingMore = true;
            updateFooter();
            pullUpListener.onPullUpRefresh(this);
        }
    }

    public void onPullUpRefreshComplete() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * Everything is loaded: the end of the list says so and loads nothing more.
     */
    public void showNoMoreData() {
        loadingMore = false;
        // Scrolling to the end loads nothing more until setHasMoreData, showLoadMore or reset
        // turns this back on.
        hasMoreData = false;
        updateFooter();
    }

    public void setNoMoreData() {
        showNoMoreData();
    }

    public void showAllLoaded() {
        showNoMoreData();
    }

    public void onLoadAllComplete() {
        showNoMoreData();
    }

    /**
     * A page arrived with more to come: the load in progress ends, and the end of the list loads the next.
     */
    public void setHasMoreData() {
        loadingMore = false;
        hasMoreData = true;
        updateFooter();
    }

    public void showLoadMore() {
        pullUpEnabled = true;
        setHasMoreData();
    }

    public void enableLoadMore() {
        showLoadMore();
    }

    public void disableLoadMore() {
        // Also clears any load in progress, and updateFooter then hides the footer.
        pullUpEnabled = false;
        loadingMore = false;
        updateFooter();
    }

    public void disablePullUpLoad() {
        disableLoadMore();
    }

    public void resetPullUpState() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * Back to the first state: not refreshing, more data to load.
     */
    public void reset() {
        // Returns to the first state without calling either listener.
        setHeaderState(STATE_IDLE);
        setHeaderHeight(0);
        resetPullUpState();
        setHasMoreData();
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public int getHeaderCount() {
        return getHeaderViewsCount();
    }

    private void updateFooter() {
        // The footer is hidden when pull-up is off or no one listens; otherwise its text follows a
        // priority: loading first, then more to load, then no more.
        if (!pullUpEnabled || pullUpListener == null) {
            footerView.setVisibility(GONE);
            return;
        }
        footerView.setVisibility(VISIBLE);
        footerView.setText(loadingMore ? TEXT_LOADING : hasMoreData ? TEXT_LOAD_MORE : TEXT_NO_MORE);
    }
}
