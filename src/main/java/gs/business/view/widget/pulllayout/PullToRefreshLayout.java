/*
 * A two-way pull layout driven entirely from dispatchTouchEvent, where vertical moves are tracked
 * before the children see them. While the content reports it is at its top or end, moves grow
 * pullDownY or pullUpY instead of reaching the content, and only one of the two is nonzero at a
 * time. applyOffsets turns those two values into translations of the header, the footer and the
 * content. Letting go past actDistance moves to REFRESHING or LOADING and calls the listener; any
 * other release snaps back. The caller ends the action with refreshFinish or loadMoreFinish, which
 * call reset.
 */
package gs.business.view.widget.pulllayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a Pullable content view. Pulling the content down from its top and letting go past the
 * header's height refreshes (OnRefreshListener.onRefresh); pulling up at its end loads more
 * (onLoadMore). The caller ends them with refreshFinish / loadMoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * These are result codes for refreshFinish and loadMoreFinish. Any value other than SUCCEED is
     * treated as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Pulling and release-to-act are shared by both directions. Which pull is active is told by
     * which of pullDownY and pullUpY is nonzero.
     */
    private static final int INIT = 0;
    private static final int PULLING = 1;
    private static final int RELEASE_TO_ACT = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final TextView headerView;
    private final TextView footerView;
    private final int actDistance;

    private OnRefreshListener listener;
    private int state = INIT;
    private boolean pullUpEnabled = true;
    private float lastY;
    private float pullDownY;
    private float pullUpY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp rounded to pixels: this is both the labels' height and the pull distance needed to
        // act.
        actDistance = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        headerView = makeLabel(context, "下拉刷新");
        LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, actDistance);
        hp.addRule(ALIGN_PARENT_TOP);
        addView(headerView, hp);
        footerView = makeLabel(context, "上拉加载更多");
        LayoutParams fp = new LayoutParams(LayoutParams.MATCH_PARENT, actDistance);
        fp.addRule(ALIGN_PARENT_BOTTOM);
        addView(footerView, fp);
        // At rest the header sits one label height above its place and the footer one height below
        // it, so neither shows.
        applyOffsets();
    }

    private TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#666666"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return label;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void disablePullUp() {
        pullUpEnabled = false;
    }

    public boolean isRefreshing() {
        return state == REFRESHING || state == LOADING;
    }

    /**
     * Looked up on each call, the content is the first child that implements Pullable; the two
     * labels never do.
     */
    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    private View contentView() {
        Pullable p = content();
        return p instanceof View ? (View) p : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = content();
        // Without content or a listener, the layout passes touches on untouched.
        if (pullable == null || listener == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing or loading, moves go to the content and the offsets stay as
                // they are.
                if (state == REFRESHING || state == LOADING) {
                    break;
                }
                // Halving the move gives the pull resistance: a 200px finger move adds 100 to the
                // pull.
                float dy = (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                // Once a pull down has started, each later move adjusts it even if the content has
                // scrolled, flooring at 0. Only from 0 can a pull up begin.
                if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && pullable.canPullDown()))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    // With actDistance 180, a pull of 100 stays PULLING, and the header is
                    // translated by 100-180 = -80.
                    state = pullDownY >= actDistance ? RELEASE_TO_ACT : PULLING;
                    headerView.setText(state == RELEASE_TO_ACT ? "松开刷新" : "下拉刷新");
                    applyOffsets();
                    return true;
                }
                if (pullUpEnabled && pullDownY == 0 && (pullUpY > 0 || (dy < 0 && pullable.canPullUp()))) {
                    // dy is negative when pulling up, so subtracting it grows pullUpY.
                    pullUpY = Math.max(0, pullUpY - dy);
                    state = pullUpY >= actDistance ? RELEASE_TO_ACT : PULLING;
                    footerView.setText(state == RELEASE_TO_ACT ? "松开加载更多" : "上拉加载更多");
                    applyOffsets();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == REFRESHING || state == LOADING) {
                    break;
                }
                if (pullDownY > 0) {
                    if (state == RELEASE_TO_ACT) {
                        state = REFRESHING;
                        // Snapping to exactly actDistance keeps the whole header in view while the
                        // refresh runs.
                        pullDownY = actDistance;
                        headerView.setText("正在刷新...");
                        applyOffsets();
                        listener.onRefresh(this);
                    } else {
                        reset();
                    }
                    // The release of a pull is consumed and never reaches the content.
                    return true;
                }
                if (pullUpY > 0) {
                    if (state == RELEASE_TO_ACT) {
                        state = LOADING;
                        pullUpY = actDistance;
                        footerView.setText("正在加载...");
                        applyOffsets();
                        listener.onLoadMore(this);
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Moves not taken as pulls reach the children, so the content scrolls normally until it
        // reaches an edge.
        return super.dispatchTouchEvent(ev);
    }

    private void reset() {
        state = INIT;
        pullDownY = 0;
        pullUpY = 0;
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
        applyOffsets();
    }

    private void applyOffsets() {
        headerView.setTranslationY(pullDownY - actDistance);
        footerView.setTranslationY(actDistance - pullUpY);
        View content = contentView();
        if (content != null) {
            // The content moves by the net offset. Only one of the two terms is nonzero at a time,
            // so it moves down on a pull down and up on a pull up.
            content.setTranslationY(pullDownY - pullUpY);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The labels stay above the content.
        headerView.bringToFront();
        footerView.bringToFront();
        // Bringing the labels to front reorders the children, so the offsets are reapplied once
        // the inflated content exists.
        applyOffsets();
    }

    /**
     * Ends the refresh; result SUCCEED or FAIL.
     */
    public void refreshFinish(int result) {
        headerView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        // reset returns the state to INIT and both pulls to 0, which also unlocks touch handling.
        reset();
    }

    /**
     * This has the same effect as refreshFinish.
     */
    public void finishRefresh(int result) {
        refreshFinish(result);
    }

    public void loadMoreFinish(int result) {
        footerView.setText(result == SUCCEED ? "加载成功" : "加载失败");
        reset();
    }
}
