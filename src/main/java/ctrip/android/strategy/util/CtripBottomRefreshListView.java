/*
 * Adds two features to a footer-capable list view, each switched on by styled attributes: a
 * pull-down header that calls refreshListener, and a footer showing loading, failure, tap-to-load,
 * complete and search rows. The list registers itself as its own scroll and item-click listener,
 * and the overridden setters store user listeners so they are forwarded instead of replacing
 * these. A load starts from onScroll in slide mode or from the footer text in click mode, and the
 * caller reports back through finishLoadMore, showLoadComplete, showNoMoreData or disableLoadMore.
 * Touch moves the header through IDLE, PULL_DOWN and RELEASE into REFRESHING. completeRefresh
 * shows COMPLETE, then a Scroller animates the header shut and computeScroll returns it to IDLE.
 */
package ctrip.android.strategy.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.gs.strategy.R;

import ctrip.android.strategy.widget.BottomCoverLayout;
import ctrip.business.login.util.LogUtil;

import gs.business.utils.DeviceInfoUtil;

/**
 * 底部刷新
 */
public class CtripBottomRefreshListView extends FloatFooterListView implements AbsListView.OnScrollListener {

    /**
     * Log tag used when a load is triggered.
     */
    private static final String TAG = "BottomFreashListView";

    private static final int SCROLL_THRESHOLD = 2;

    /**
     * Read by initHeader and then by initFooter, which recycles it, so initHeader has to run
     * first.
     */
    private TypedArray styledAttributes;

    /**
     * Set from the support_pull_to_refresh attribute at construction. When it is false, no header,
     * scroller or icon views are created.
     */
    private boolean pullToRefreshEnabled = false;

    // 记录用户设置的滚动监听器.
    private OnScrollListener userScrollListener;

    /**
     * Receives clicks on the footer's search button through footerClickListener. The overridden
     * setOnClickListener stores into this field instead of making the list clickable.
     */
    View.OnClickListener onClickListener;

    /**
     * Built-in footer holding the loading, failure, tap-to-load, complete and search rows. It
     * stays null when load-more support is off.
     */
    private RelativeLayout footerLayout;

    /**
     * Last value from onScrollStateChanged. Item clicks need it to be idle, and slide-to-load
     * needs it not to be idle.
     */
    private int scrollState;

    /**
     * Pulling is ignored until this is set. notifyRefresh calls it when a pull ends in RELEASE.
     */
    private receRefreshListener refreshListener;

    /**
     * Called from triggerLoadMore by both the scroll path and the tap path.
     */
    private LoadMoreListener loadMoreListener;

    OnItemClickListener onItemClickListener;

    //维护一个内置的item点击事件
    private OnItemClickListener internalItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are dropped unless the list is idle, so a touch that stops a fling does not
            // also click an item.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        }
    };

    // 支持加载更多?
    private boolean supportLoadMore = true;

    // 加载更多模式，是否可以点击加载更多?
    Mode loadMoreMode = Mode.SLIDETOLOAD;

    // 记录上一次列表第一个节点.
    private int lastFirstVisible = 0;

    /**
     * Set when slide-to-load fires and cleared by hideLoadMoreViews and resetFooter. While it is
     * true, onScroll does not start another load.
     */
    boolean loadingMore = false;

    // 为true时不再触发加载更多
    private boolean loadMoreDisabled = false;

    /**
     * The pull-to-refresh header, shown and hidden through its top padding: -headerHeight means
     * hidden and 0 means fully shown.
     */
    private View headerView;

    private ImageView arrowImageView;

    // 旋转箭头
    private RotateAnimation rotateAnimation;

    /**
     * Created only with pull-to-refresh. It drives the header's closing animation through
     * computeScroll.
     */
    Scroller scroller;

    /**
     * Measured once in initHeader, before layout. It is the half-offset a pull must exceed to
     * reach RELEASE.
     */
    int headerHeight;

    private int headerWidth;

    /**
     * Touch Y where tracking began. updatePull moves it down to hold the pull offset near
     * coverHeight.
     */
    private int pullStartY = 0;

    /**
     * Copied from onScroll. A pull can begin only when it is 0.
     */
    int firstVisibleItem = -1;

    private int currentY = 0;

    /**
     * Y of the previous tracked move, used to tell whether the finger is moving up or down.
     */
    private int lastY = 0;

    /**
     * True from the start of a pull at the top until the next up event.
     */
    private boolean pullTracking = false;

    /**
     * Changed only through setPullState, which ignores values outside PullState.
     */
    private int pullState = PullState.IDLE;

    private float pullProgress;

    /**
     * Applied to the icon in MATRIX scale mode. It is rotated during a pull and reset on IDLE and
     * COMPLETE.
     */
    private Matrix rotateMatrix;

    private float pivotX;

    private float pivotY;

    private TextView pullTextView;

    private ImageView pullImageView;

    /**
     * The view that replaced the built-in footer through setCustomFooter. It equals footerLayout
     * once resetFooter restores the built-in footer.
     */
    private View customFooter;

    public View.OnClickListener footerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    };

    LinearLayout loadingMoreLayout;

    private View bottomLine;

    LinearLayout loadFailLayout;

    ProgressBar loadMoreProgress;

    private View searchAllView;

    private View searchButton;

    private ProgressBar searchProgress;

    private TextView searchTipText;

    private TextView loadingText;

    private TextView loadCompleteText;

    private TextView loadFailText;

    TextView clickToLoadMore;

    /**
     * True while the header is being animated shut after completeRefresh. computeScroll does
     * nothing while it is false.
     */
    boolean scrollingBack = false;

    /**
     * Posted by finishLoadMore(false) to hide the failure row after 3000 ms.
     */
    private Runnable hideFailRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadFailLayout != null) {
                loadFailLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Chooses the success or failure icon and text when COMPLETE is shown.
     */
    private boolean refreshSuccess = true;

    private boolean showDivider;

    /**
     * Replaced by the refresh_fail string resource when the header is built. setRefreshFailText
     * can override it later.
     */
    private String refreshFailText = "";

    /**
     * Milliseconds for each 720-degree cycle of the refreshing icon.
     */
    static final int ROTATE_DURATION = 1200;

    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private static final int HEADER_MIN_HEIGHT = DeviceInfoUtil.dipToPixel(50f);
    private static final int HEADER_MAX_HEIGHT = DeviceInfoUtil.dipToPixel(80f);

    /**
     * The integer values match the loadMoreMode styled attribute.
     */
    enum Mode {

        SLIDETOLOAD(0), CLICKTOLOAD(1);

        private int value;

        private Mode(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }

        /**
         * Unknown values fall back to slide mode, e.g. 1 gives CLICKTOLOAD but 7 gives
         * SLIDETOLOAD.
         */
        static Mode fromValue(int value) {
            for (Mode mode : Mode.values()) {
                if (value == mode.getValue()) {
                    return mode;
                }
            }
            return Mode.SLIDETOLOAD;
        }
    }

    /**
     * 刷新监听器
     */
    public interface receRefreshListener {
        public void onRefresh();
    }

    /**
     * 加载更多监听器
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    /**
     * Pull states: touch moves through IDLE, PULL_DOWN and RELEASE, releasing enters REFRESHING,
     * completeRefresh shows COMPLETE, and computeScroll returns to IDLE.
     */
    public interface PullState {

        public int IDLE = 0;

        public int PULL_DOWN = 1;

        public int RELEASE = 2;

        public int REFRESHING = 3;

        public int COMPLETE = 4;
    }

    public CtripBottomRefreshListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The styleable defaults come from the CtripBottomRefreshListView style when the
        // attributes leave values unset, which includes the one-argument constructor's null attrs.
        styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.CtripBottomRefreshListView, defStyle,
                R.style.CtripBottomRefreshListView);
        initView(context);
    }

    public CtripBottomRefreshListView(Context context) {
        this(context, null);
    }

    public CtripBottomRefreshListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化视图
     * @param context c
     */
    private void initView(Context context) {
        // The header is built before the footer because initFooter recycles styledAttributes,
        // which initHeader still reads.
        initHeader(context);
        initFooter(context);
        setCacheColorHint(0);
        // Uses super so these internal listeners are installed. Calls to the overridden public
        // setters only store user listeners for forwarding.
        super.setOnScrollListener(this);
        super.setOnItemClickListener(internalItemClickListener);
    }

    private void initFooter(Context context) {
        LayoutInflater inflater;
        if (styledAttributes != null) {
            // Without load-more support, no footer is built and every footer field stays null.
            supportLoadMore = styledAttributes.getBoolean(
                    R.styleable.CtripBottomRefreshListView_support_load_more,
                    true);
            if (!supportLoadMore) {
                styledAttributes.recycle();
                return;
            }
            showDivider = styledAttributes.getBoolean(
                    R.styleable.CtripBottomRefreshListView_show_bottom_line,
                    false);
            // The mode stays SLIDETOLOAD when the attribute is absent.
            if (styledAttributes.hasValue(R.styleable.CtripBottomRefreshListView_loadMoreMode))
                loadMoreMode = Mode.fromValue(styledAttributes.getInteger(R.styleable.CtripBottomRefreshListView_loadMoreMode, 0));
            styledAttributes.recycle();

        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始footerView
        footerLayout = (RelativeLayout) inflater.inflate(R.layout.common_load_more_footer, this, false);

        loadingMoreLayout = (LinearLayout) footerLayout.findViewById(R.id.loading_more_layout);
        loadMoreProgress = (ProgressBar) footerLayout.findViewById(R.id.load_more_progressBar);

        // Slide mode shows the loading row from the start. Click mode shows the tap-to-load text
        // instead.
        if (loadMoreMode == Mode.SLIDETOLOAD) {
            loadingMoreLayout.setVisibility(View.VISIBLE);
        }

        loadFailLayout = (LinearLayout) footerLayout.findViewById(R.id.load_more_fail);
        loadFailText = (TextView) footerLayout.findViewById(R.id.load_fail_text);
        clickToLoadMore = (TextView) footerLayout.findViewById(R.id.click_to_loadmore);
        if (loadMoreMode == Mode.CLICKTOLOAD) {
            clickToLoadMore.setVisibility(View.VISIBLE);
            clickToLoadMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the button with the spinner before asking the listener.
                    // finishLoadMore shows the button again in click mode; this path does not set
                    // loadingMore.
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadingMoreLayout.setVisibility(View.VISIBLE);
                    clickToLoadMore.setVisibility(View.GONE);
                    loadFailLayout.setVisibility(View.GONE);
                    triggerLoadMore();
                }
            });
        }
        loadCompleteText = (TextView) footerLayout.findViewById(R.id.load_complete);
        searchAllView = footerLayout.findViewById(R.id.hotel_list_search_all);
        searchButton = footerLayout.findViewById(R.id.hotel_list_search_btn);
        searchButton.setOnClickListener(footerClickListener);
        searchProgress = (ProgressBar) footerLayout.findViewById(R.id.hotel_list_seach_progress);
        searchTipText = (TextView) footerLayout.findViewById(R.id.hotel_list_search_tip);
        loadingText = (TextView) footerLayout.findViewById(R.id.load_text);
        // 不拦截点击事件
        footerLayout.setClickable(false);

        // Optional divider row, 1 px tall, added before the footer so it sits above it. bottomLine
        // keeps it for later show, hide and height changes.
        if (showDivider) {
            View divider = new View(getContext());
            divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
            AbsListView.LayoutParams dividerParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            divider.setLayoutParams(dividerParams);
            bottomLine = divider;
            addFooterView(divider, null, false);
        }

        // Added as not selectable, so the footer row does not take list selection.
        addFooterView(footerLayout, null, false);
    }

    public void setFooterBackground(int layoutId) {
        if (footerLayout != null) {
            footerLayout.setBackgroundResource(layoutId);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stores the listener for footer search-button clicks instead of passing it to the list
        // itself.
        this.onClickListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stored and called from onScroll and onScrollStateChanged, because the list stays its own
        // scroll listener.
        userScrollListener = l;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener l) {
        // Wrapped by internalItemClickListener, which forwards only while scrolling is idle.
        onItemClickListener = l;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.firstVisibleItem = firstVisibleItem;
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Only slide mode loads on scroll; click mode waits for the footer text to be tapped.
        if (loadMoreMode == Mode.SLIDETOLOAD) {
            // Without a listener, or when load-more is disabled or unsupported, only the spinner
            // is hidden.
            if (loadMoreListener == null || loadMoreDisabled || !supportLoadMore) {
                if (loadMoreProgress != null)
                    loadMoreProgress.setVisibility(View.GONE);
            } else if (visibleItemCount == totalItemCount) {

                // All rows fit on screen, so the footer states are hidden. The early return leaves
                // lastFirstVisible unchanged.
                loadFailLayout.setVisibility(View.GONE);
                loadMoreProgress.setVisibility(View.GONE);
                loadingMoreLayout.setVisibility(View.GONE);
                return;

            } else if (firstVisibleItem >= lastFirstVisible) {
                // Reached only when scrolling forward or holding position. A load fires within 4
                // rows of the end, e.g. first 10, visible 7, total 20 gives 17 >= 16.
                boolean loadNow = firstVisibleItem + visibleItemCount >= totalItemCount
                        - 4;
                // An active scroll is required, so layout passes while idle do not start a load.
                // loadingMore blocks repeats until the caller finishes.
                if ((!loadingMore && loadNow) && scrollState != SCROLL_STATE_IDLE) {
                    loadFailLayout.setVisibility(View.GONE);
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadingMoreLayout.setVisibility(View.VISIBLE);
                    loadingMore = true;
                    triggerLoadMore();
                }
            }
            // Kept for the forward-scroll check on the next call.
            lastFirstVisible = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        this.scrollState = scrollState;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Public so callers can start a load on demand. It changes neither loadingMore nor the footer
     * views.
     */
    public void triggerLoadMore() {
        LogUtil.d(TAG, "onLoadMore");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 全部整库搜索提示
     */
    public void showSearchTip(int visibility, String tip) {
        // Only a VISIBLE tip sets the text and hides the load-complete row. Other values just set
        // the visibility.
        if (searchAllView != null) {
            searchAllView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                if (searchTipText != null) {
                    searchTipText.setText(tip);
                }
                loadCompleteText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show search loading
     */
    public void showSearchLoading() {
        if (searchProgress != null && searchButton != null) {
            searchProgress.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
        }
    }

    /**
     * show search button
     */
    public void showSearchButton() {
        if (searchProgress != null && searchButton != null) {
            searchProgress.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * reset search
     */
    public void resetSearch() {
        if (searchAllView != null) {
            searchAllView.setVisibility(View.GONE);
        }
        if (searchProgress != null && searchButton != null) {
            searchProgress.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-enables load-more and hides the complete text. If a custom footer had replaced the
     * built-in one, the built-in one is put back.
     */
    public void resetFooter() {
        loadingMore = false;
        loadMoreDisabled = false;
        loadCompleteText.setVisibility(View.GONE);
        if (hasCustomFooter())
            setCustomFooter(footerLayout);
    }

    private boolean hasCustomFooter() {
        // The built-in footer passed back through setCustomFooter does not count, so resetFooter
        // stops swapping once it is restored.
        return customFooter != null && customFooter != footerLayout;
    }

    public void setFooterVisibility(int visibility) {
        if (footerLayout != null) {
            footerLayout.setVisibility(visibility);
        }
    }

    /**
     * Removes the previous custom footer and the built-in one, then adds customView before the
     * float footer's spacer when topContainer is set (setupFooter), or as a plain footer row
     * otherwise. Exceptions are printed and swallowed.
     */
    public void setCustomFooter(View customView) {
        try {
            if (customFooter != null) {
                // removeFooterView returns false for a view that is not a footer, so this removal
                // and the next may do nothing.
                removeFooterView(customFooter);
            }
            // Stored before adding, so the next call or resetFooter can remove it.
            customFooter = customView;
            if (footerLayout != null) {
                removeFooterView(footerLayout);
            }
            if (topContainer != null) {
                replaceFooterView(customView);
            } else {
                addFooterView(customView, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载更多的状态控件
     */
    public void hideLoadMoreViews() {
        // Clearing loadingMore lets slide mode fire again. The footer widgets are used without
        // null checks, so load-more support must be on.
        loadingMore = false;
        loadMoreProgress.setVisibility(View.GONE);
        loadingMoreLayout.setVisibility(View.GONE);
        clickToLoadMore.setVisibility(View.GONE);
    }

    /**
     * 加载更多完成
     * @param success s
     */
    public void finishLoadMore(boolean success) {
        // In click mode the tap-to-load text comes back for the next load.
        hideLoadMoreViews();
        if (loadMoreMode == Mode.CLICKTOLOAD) {
            clickToLoadMore.setVisibility(View.VISIBLE);
        }
        if (!success) {
            // The failure row stays up until hideFailRunnable runs.
            loadFailLayout.setVisibility(View.VISIBLE);
            // 3s自动消失
            postDelayed(hideFailRunnable, 3000);
        }
    }

    /**
     * 已全部加载完毕，还可以加载更多
     */
    public void showLoadComplete() {
        hideLoadMoreViews();
        loadCompleteText.setVisibility(View.VISIBLE);
    }

    /**
     * 已全部加载完毕，无法加载更多
     */
    public void showNoMoreData() {
        hideLoadMoreViews();
        // Unlike showLoadComplete, this also stops onScroll from starting loads until resetFooter
        // or setLoadMoreEnabled(true) is called.
        loadMoreDisabled = true;
        loadCompleteText.setVisibility(View.VISIBLE);
    }

    public void setLoadCompleteText(String loadCompleteString) {
        if (loadCompleteText != null) {
            loadCompleteText.setText(loadCompleteString);
        }
    }

    public void setLoadFailText(String failText) {
        if (loadFailText != null) {
            loadFailText.setText(failText);
        }
    }

    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    /**
     * Adds the built-in footer as a non-selectable row, e.g. after setCustomFooter has removed it.
     */
    public void addFooter() {
        addFooterView(footerLayout, null, false);
    }

    /**
     * Removes and re-adds the built-in footer so it stays last. The inserted view uses
     * addFooterView's default settings.
     */
    public void insertFooterView(View fooerView) {
        removeFooterView(footerLayout);
        addFooterView(fooerView);
        addFooterView(footerLayout);
    }

    public void addFooterContent(View contentview) {
        if (footerLayout != null) {
            // Removed first so that adding a view already inside the footer does not throw.
            if (footerLayout.indexOfChild(contentview) > -1) {
                footerLayout.removeView(contentview);
            }
            loadCompleteText.setVisibility(View.GONE);
            searchAllView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The content sits 40 dp below the top, and the footer switches to wrap-content height
            // so it grows to fit.
            params.topMargin = DeviceInfoUtil.dipToPixel(40f);
            footerLayout.addView(contentview, params);
            footerLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void removeFooterContent(View contentview) {
        if (footerLayout == null) {
            return;
        }
        // Acts only if the view is a child. The height returns to 60 dp, the same value
        // expandFooter sets.
        if (footerLayout.indexOfChild(contentview) != -1) {
            loadCompleteText.setVisibility(View.VISIBLE);
            footerLayout.removeView(contentview);
            footerLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.dipToPixel(60f)));    // 恢复原高度
        }
    }

    // 恢复 分割线高度为1
    public void resetDividerHeight() {
        if (bottomLine != null) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) bottomLine.getLayoutParams();
            if (params != null) {
                // 1 dp converted to pixels for the divider row.
                params.height = DeviceInfoUtil.dipToPixel(1f);
                bottomLine.setLayoutParams(params);
            }
        }
    }

    public void hideBottomLine() {
        if (bottomLine != null) {
            bottomLine.setVisibility(GONE);
        }
    }

    public void showBottomLine() {
        if (bottomLine != null) {
            bottomLine.setVisibility(VISIBLE);
        }
    }

    /**
     * 不让再次加载
     */
    public void disableLoadMore() {
        hideLoadMoreViews();
        // Stays set until resetFooter or setLoadMoreEnabled(true) is called.
        loadMoreDisabled = true;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreDisabled = !loadMoreEnabled;
    }

    public void setRefreshListener(receRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 下拉刷新回调
     */
    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 下拉刷新完成
     */
    public void completeRefresh(boolean refreshSuccess) {
        // Stored first so setPullState(COMPLETE) picks the matching icon and text.
        this.refreshSuccess = refreshSuccess;
        setPullState(PullState.COMPLETE); // 展示刷新成功，失败状态
        // The result stays on screen for 800 ms before the header scrolls away. Pull touches are
        // ignored in COMPLETE.
        postDelayed(completeRefreshRunnable, 800);
    }

    private Runnable completeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            scrollingBack = true;
            // Animates the padding from its current value to -headerHeight over 200 ms, e.g. a 150
            // px header at padding 0 gets a delta of -150.
            scroller.startScroll(0, headerView.getPaddingTop(),
                    0, -1 * headerHeight - headerView.getPaddingTop(), 200);
            invalidate();
        }
    };

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Only active during the close animation after completeRefresh.
        if (!pullToRefreshEnabled || !scrollingBack) {
            return;
        }

        if (this.scroller.computeScrollOffset()) {
            //如果还没滚动出去,继续滚动;
            if (headerView.getPaddingTop() != headerHeight * -1) {
                // The padding follows the scroller each frame until the header is fully hidden.
                headerView.setPadding(0, this.scroller.getCurrY(), 0, 0);
            }
            this.invalidate();
        } else {
            // 停止滚动标志位置为false
            scrollingBack = false;
            // 设置为闲置状态
            setPullState(PullState.IDLE);

        }
    }

    private void initHeader(Context context) {
        if (null != styledAttributes) {
            // Defaults to off when the attribute is missing.
            pullToRefreshEnabled = styledAttributes.getBoolean(R.styleable.CtripBottomRefreshListView_support_pull_to_refresh, false);
        }

        if (pullToRefreshEnabled) {
            scroller = new Scroller(getContext(), new DecelerateInterpolator());
            // Inflated without a parent, so it has no layout params and measureHeader supplies
            // defaults.
            headerView = LayoutInflater.from(context).inflate(R.layout.common_pull_to_refresh_header, null);//头布局容器
            pullImageView = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
            pullImageView.setScaleType(ImageView.ScaleType.MATRIX);
            rotateMatrix = new Matrix();
            pullImageView.setImageMatrix(rotateMatrix);
            Drawable rotateDrawable = getResources().getDrawable(R.drawable.common_default_ptr_rotate_ctrip);
            pullImageView.setImageDrawable(rotateDrawable);
            computePivot(rotateDrawable);
            pullTextView = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
            refreshFailText = getResources().getString(R.string.refresh_fail);

            measureHeader(headerView);
            // The height is known here, before the list is laid out, thanks to the manual measure.
            headerHeight = headerView.getMeasuredHeight();
            headerWidth = headerView.getMeasuredWidth();

            // Starts hidden above the list, with a negative top padding equal to its own height.
            headerView.setPadding(0, -1 * headerHeight, 0, 0);
            headerView.invalidate();
            int color = getResources().getColor(R.color.refresh_bg);//获得头布局的颜色
            headerView.setBackgroundColor(color);
            addHeaderView(headerView, null, false);

            // Two full turns around the icon's centre per cycle, repeating until setPullState
            // clears the animation.
            rotateAnimation = new RotateAnimation(0, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//旋转动画
            rotateAnimation.setInterpolator(LINEAR_INTERPOLATOR);
            rotateAnimation.setDuration(ROTATE_DURATION);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
        }
    }

    private void measureHeader(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is unspecified mode, so the width is not bounded by a parent.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // A fixed positive height is used exactly. Otherwise the height is unspecified, so the
        // header takes its content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //没打开pull开关或没有注册刷新监听或者正处于刷新或者刷新完毕的状态时,都不响应.
        if (pullToRefreshEnabled && (refreshListener != null) && (pullState != PullState.REFRESHING) && (pullState != PullState.COMPLETE)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startPull(event);
                    break;
                case MotionEvent.ACTION_UP:
                    endPull(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    updatePull(event);
                    break;
                default:
                    break;
            }
        }
        // Always passed on, so normal list scrolling keeps working during a pull.
        return super.onTouchEvent(event);
    }

    /**
     * 开始拖动
     * @param ev e
     */
    private void startPull(MotionEvent ev) {
        // Tracking starts only when the top row is first visible and no gesture is already being
        // tracked.
        if (!pullTracking && (firstVisibleItem == 0)) {
            pullStartY = (int) ev.getY();
            pullTracking = true;
        }
    }

    /**
     * 设置header和progress的下拉效果.
     * @param ev e
     */
    private void updatePull(MotionEvent ev) {
        currentY = (int) ev.getY();
        // Positive when the finger has moved down since the last tracked move.
        int delta = currentY - lastY;

        // A move can also start tracking, when the list reaches the top in the middle of a
        // gesture.
        if ((!pullTracking) && (firstVisibleItem == 0)) {
            pullStartY = (int) ev.getY();
            pullTracking = true;
        }
        if (pullTracking && pullState != PullState.REFRESHING) {
            int realOffset = (currentY - pullStartY) / 2; //每移动两像素 header移动一像素.
            // Progress is the half-offset over the header height, e.g. 75 over 150 gives 0.5,
            // which onTouchDown turns into a 90-degree turn.
            pullProgress = Math.abs(realOffset) / (float) headerHeight;
            onTouchDown(pullProgress);
            lastY = currentY;
            if (realOffset >= BottomCoverLayout.coverHeight) { // 将pullStartY向上移动
                // Shifting the start holds the offset near coverHeight: with coverHeight 100 and
                // offset 130, the start moves down 30 px, so the same finger position then gives
                // 115.
                pullStartY += (realOffset - BottomCoverLayout.coverHeight);
            }
            // Padding and state change only below coverHeight, or while the finger moves up.
            if (realOffset < BottomCoverLayout.coverHeight || delta < 0) {
                switch (pullState) {
                    case PullState.IDLE:
                        if (realOffset > 0) {
                            // The header shows in step with the offset, e.g. offset 60 with a 150
                            // px header gives padding -90.
                            headerView.setPadding(0, realOffset - headerHeight, 0, 0);
                            setPullState(PullState.PULL_DOWN);
                        }
                        break;
                    case PullState.PULL_DOWN:
                        // Keeps the list pinned to its top while the header grows.
                        setSelection(0);
                        headerView.setPadding(0, realOffset - headerHeight, 0, 0);
                        if (realOffset < 0) {
                            // 还没拖出来
                            setPullState(PullState.IDLE);
                        } else if (realOffset > headerHeight) {
                            // 拖出来了
                            setPullState(PullState.RELEASE);
                        }
                        break;
                    case PullState.RELEASE:
                        setSelection(0);
                        headerView.setPadding(0, 0, 0, realOffset - headerHeight);

                        if (realOffset >= 0 && realOffset <= headerHeight) {
                            // 往回移动
                            setPullState(PullState.PULL_DOWN);
                        } else if (realOffset < 0) {
                            // 没有拖出来
                            setPullState(PullState.IDLE);
                        }
                        break;
                    default:
                }
            }
        }
    }

    private void endPull(MotionEvent ev) {
        // Tracking ends on every up event, so the next down or move at the top begins a fresh
        // pull.
        pullTracking = false;
        if (pullState != PullState.REFRESHING) {
            switch (pullState) {
                case PullState.PULL_DOWN:
                    // Not pulled far enough, so the header snaps shut without a refresh.
                    headerView.setPadding(0, -1 * headerHeight, 0, 0);
                    setPullState(PullState.IDLE);
                    break;
                case PullState.RELEASE:
                    // The header stays fully open while refreshing. Until completeRefresh is
                    // called, the state stays REFRESHING and pull touches are ignored.
                    headerView.setPadding(0, 0, 0, 0);
                    setPullState(PullState.REFRESHING);
                    notifyRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置任务拖动的状态.
     * @param state s
     */
    private void setPullState(int state) {
        switch (state) {
            case PullState.IDLE:
                pullImageView.clearAnimation();
                rotateMatrix.reset();
                pullImageView.setImageMatrix(rotateMatrix);
                pullImageView.setImageResource(R.drawable.common_default_ptr_rotate_ctrip);
                break;

            case PullState.PULL_DOWN:
                pullImageView.setVisibility(View.VISIBLE);
                pullTextView.setText("下拉可刷新");
                pullImageView.clearAnimation();
                break;

            case PullState.RELEASE:
                pullImageView.setVisibility(View.VISIBLE);
                pullTextView.setText("释放可刷新");
                pullImageView.clearAnimation();
                break;

            case PullState.REFRESHING:
                pullImageView.clearAnimation();
                pullImageView.startAnimation(rotateAnimation);
                pullTextView.setText("刷新中...");
                break;

            case PullState.COMPLETE:
                pullImageView.clearAnimation();
                rotateMatrix.reset();
                pullImageView.setImageMatrix(rotateMatrix);
                if (refreshSuccess) {
                    pullImageView.setImageResource(R.drawable.common_refresh_success);
                    pullTextView.setText("刷新成功");
                } else {
                    pullImageView.setImageResource(R.drawable.common_refresh_fail);
                    pullTextView.setText(refreshFailText);
                }
                break;

            default:
                // Unknown states leave pullState unchanged.
                return;
        }

        pullState = state;
    }

    private void onTouchDown(float progress) {
        // Rotates by progress times 180 degrees about the drawable's centre, so a pull of a full
        // header height gives half a turn.
        rotateMatrix.setRotate(progress * 180, pivotX, pivotY);
        pullImageView.setImageMatrix(rotateMatrix);
    }

    private void computePivot(Drawable d) {
        if (d != null) {
            // Centre of the drawable's intrinsic size, e.g. 48 by 48 gives 24, 24.
            pivotX = Math.round((float) d.getIntrinsicWidth() / 2.0F);
            pivotY = Math.round((float) d.getIntrinsicHeight() / 2.0F);
        }
    }

    public void setRefreshFailText(String text) {
        refreshFailText = text;
    }

    public void collapseFooter() {
        // A height of 1 marks the collapsed state that isFooterExpanded checks.
        footerLayout.getLayoutParams().height = 1;
    }

    public boolean isFooterExpanded() {
        // Any height other than 1 counts as expanded, including the wrap-content height set by
        // addFooterContent.
        return footerLayout.getLayoutParams().height != 1;
    }

    public void expandFooter() {
        // 60 dp, the same height removeFooterContent restores.
        footerLayout.getLayoutParams().height = DeviceInfoUtil.dipToPixel(60f);
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        // Only changes the flag. The header, scroller and icon views are created in initHeader at
        // construction.
        this.pullToRefreshEnabled = enabled;
    }

}
