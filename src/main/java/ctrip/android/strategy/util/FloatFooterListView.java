/*
 * A ListView that slides a top container and a bottom view in or out with the direction of the
 * user's last finger movement. After a lift it posts a delayed task that brings both views back.
 * onScroll records whether the first or last item is showing, and onTouchEvent uses those flags to
 * skip some animations. Each animation is allowed only by the view's current visibility: GONE can
 * slide in and VISIBLE can slide out. The two listener classes set the visibility at the start and
 * end of each animation. setupFooter and setBottomView provide the animated views; until they are
 * called, the null checks skip the animations.
 */
package ctrip.android.strategy.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.gs.strategy.R;

import gs.business.utils.DeviceInfoUtil;

public class FloatFooterListView extends SafeListView implements AbsListView.OnScrollListener {

    public View topContainer;
    public View bottomView;

    private boolean isTouching = false;
    /**
     * Set on down and on every move, and cleared on up.
     */
    private boolean isDragging = false; // 手指始终按在屏幕上
    private float touchStartY;
    /**
     * Distance between the latest move event and the one before it, because touchStartY is reset
     * on each move. A negative value means the finger went up.
     */
    private int deltaY;
    private Context context;
    private View footerView;
    private View footerPlaceholderView;
    private int scrollOffset;
    /**
     * Milliseconds between the finger lifting and the delayed task that brings the top and bottom
     * views back.
     */
    private static int autoHideDelay = 1500;
    /**
     * Pixel distance the bottom view slides: out from 0 to -44, and in from -44 back to 0.
     */
    int footerOffset = 44;
    private boolean atLastPosition = false;
    private boolean atFirstPosition = false;
    private boolean autoHideEnabled = true;
    private Handler handler = new Handler();
    private Runnable autoHideTask = new FloatFooterAutoHideTask(this);
    /**
     * Blocks showTopView completely. This is separate from autoHideEnabled, which controls the
     * delayed task and the show triggered on reaching the end.
     */
    boolean autoHideDisabled = false;
    AnimatorListenerAdapter animationListener;

    public FloatFooterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The list listens to its own scroll. A later setOnScrollListener call would replace this
        // and stop the first and last position tracking.
        super.setOnScrollListener(this);
    }

    public FloatFooterListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public FloatFooterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When the last item is visible this may show the top container and set atLastPosition.
        updateFooterVisibility(visibleItemCount, totalItemCount, firstVisibleItem);
        if (firstVisibleItem == 0) {
            atFirstPosition = true;
        } else {
            atFirstPosition = false;

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touchResult = false;
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(y);
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: the previous event was at y 300 and this one is at 280, so deltaY is
                // -20. On lift, the top view hides unless the last item is showing, and the bottom
                // view slides out unless the list is at the top.
                deltaY = (int) (y - touchStartY);
                isTouching = true;
                handler.removeCallbacks(autoHideTask);
                // Reusing onTouchDown makes each move's delta relative to the previous event and
                // cancels any pending show task.
                onTouchDown(y);
                break;

            case MotionEvent.ACTION_UP:
                isTouching = false;
                isDragging = false;
                if (isTouching == false && isDragging == false && autoHideEnabled == true) {
                    // The task shows both views again 1.5 s after the lift, unless a new touch
                    // cancels it first.
                    handler.postDelayed(autoHideTask, autoHideDelay);
                } else {
                    if (autoHideEnabled == true) {
                        hideTopView();
                        animateViewOut(bottomView, 0, -footerOffset);
                        handler.removeCallbacks(autoHideTask);
                    }
                }
                if (atLastPosition == false) {
                    if (deltaY < 0) {
                        hideTopView();
                    } else {
                        showTopView();
                    }
                }
                if (atFirstPosition == false) {
                    if (deltaY < 0) {
                        animateViewOut(bottomView, 0, -footerOffset);
                    } else {
                        animateViewIn(bottomView, -footerOffset, 0);
                    }
                }
                isTouching = false;
                break;
            default:
                break;
        }

        // Any exception thrown by the base touch handling is discarded, and the event is then
        // reported as not handled.
        try {
            touchResult = super.onTouchEvent(ev);
        } catch (Exception e) {

        }
        return touchResult;
    }

    private void onTouchDown(float y) {
        touchStartY = y;
        isDragging = true;
        handler.removeCallbacks(autoHideTask);
    }

    public void showTopView() {
        if (!autoHideDisabled) {
            // Slides the top container from 60 px back to 0, but only if it is currently GONE.
            animateViewIn(topContainer, 60, 0);
        }
    }

    public void animateViewIn(final View view, int startY, int endY) {
        // The GONE check lets only a hidden view start sliding in. During the animation the show
        // listener makes it INVISIBLE, so repeat calls do nothing.
        if (view != null && view.getVisibility() == View.GONE) {
            ObjectAnimator anim = ObjectAnimator.ofInt(view, "translationY", startY, endY);
            anim.setDuration(300).setInterpolator(new OvershootInterpolator(0.6f));
            anim.addListener(new FloatFooterShowListener(this, view));
            anim.start();
        }
    }

    public void hideTopView() {
        // Unlike showTopView, this ignores autoHideDisabled and slides the container from 0 to 60
        // px.
        animateViewOut(topContainer, 0, 60);
    }

    public void setAnimationListener(AnimatorListenerAdapter listener) {
        animationListener = listener;
    }

    public void animateViewOut(final View view, int startY, int endY) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ObjectAnimator anim = ObjectAnimator.ofInt(view, "translationY", startY, endY);
            anim.setDuration(300).setInterpolator(new OvershootInterpolator(0.6f));
            anim.addListener(new FloatFooterHideListener(this, view));
            anim.start();
        }
    }

    protected void updateFooterVisibility(int visibleItemCount, int totalItemCount, int firstVisibleItem) {
        // Compares the last visible position with the last index, so with 20 items the top
        // container is shown once position 19 is on screen.
        if (getLastVisiblePosition() == totalItemCount - 1 && autoHideEnabled) {
            showTopView();
            atLastPosition = true;
        } else {
            atLastPosition = false;
        }
    }

    public void setAutoHideDisabled(boolean disabled) {
        autoHideDisabled = disabled;
    }

    /**
     * topContainer must be set here before any show or hide can animate it. The spacer footer is
     * added to the list at the same time.
     */
    public void setupFooter(ViewGroup topContainer, int offset) {
        this.topContainer = topContainer;
        inflateFooter(context, offset);
        setFooterDividersEnabled(false);
    }

    public void setBottomView(View view) {
        bottomView = view;
    }

    public void replaceFooterView(View view) {
        if (footerView == null) {
            addFooterView(view, null, false);
        } else {
            // The spacer is removed and added back after the new view, so the spacer stays the
            // last footer.
            removeFooterView(footerView);
            addFooterView(view, null, false);
            addFooterView(footerView, null, false);
        }
    }

    private void inflateFooter(Context context, int offset) {
        footerView = LayoutInflater.from(context).inflate(R.layout.common_float_listview_footer, null);
        footerPlaceholderView = footerView.findViewById(R.id.footer_placeholder_view);
        // offset is in dp and becomes the spacer's height in pixels. Adding the spacer with
        // isSelectable false keeps it from being clicked.
        int pixelOffset = DeviceInfoUtil.dipToPixel(offset);
        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixelOffset);
        footerView.setLayoutParams(layoutParams);
        addFooterView(footerView, null, false);
    }

    public void setAutoHideEnabled(boolean autoHideEnabled) {
        this.autoHideEnabled = autoHideEnabled;
    }

    public int getDeltaY() {
        return deltaY;
    }
}
