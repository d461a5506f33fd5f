/*
 * Stacks an overlay (child 1) over a content view (child 0) and switches the overlay between a
 * spinning loading view, a failure view and hidden. onFinishInflate looks up the overlay's
 * loading, fail and spinner views and wires the fail view's click listener, and setState then
 * changes their visibility through updateViews. onMeasure caches child sizes that onLayout uses to
 * place both children, and the layout's own height is forced to the content's measured height.
 * Exactly two children are assumed; fewer makes getChildAt return null.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.ctrip.gs.R;

public class CoverLayout extends ViewGroup {

    public static final String TAG = CoverLayout.class.getCanonicalName();
    private int totalWidth;
    private int totalHeight;
    private int loadingHeight;
    private View overlayView;
    private View loadingView;
    private View failView;
    private View spinnerView;

    /**
     * Field initializers run after the super constructor, so getContext() is already valid here;
     * startSpinner and stopSpinner share this one animation instance.
     */
    Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);

    public CoverLayout(Context context) {
        super(context);
    }

    public CoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Example: content 400 px tall and overlay measured at 100 px gives padding 300, so the
     * overlay's top is at 150 and its bottom stays at 400, the bottom of the content.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The second child covers the first one, shifted down by half the height difference
        int padding = (totalHeight - loadingHeight);
        getChildAt(0).layout(0, 0, totalWidth, totalHeight);
        getChildAt(1).setLayoutParams(new LayoutParams(totalWidth, totalHeight));
        getChildAt(1).layout(0, padding / 2, totalWidth, totalHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onLayout reads the three sizes cached below, which is why both children are measured
        // here before layout runs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
        measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
        totalWidth = getChildAt(0).getMeasuredWidth();
        totalHeight = getChildAt(0).getMeasuredHeight();
        loadingHeight = getChildAt(1).getMeasuredHeight();
        Log.d("blabla", "totalWidth -> " + totalWidth + " totalHeight -> " + totalHeight);
        Log.d("blabla", getChildAt(1).toString());
        Log.d(TAG, "loading ->" + String.valueOf(loadingView == null) + " exception-> " + String.valueOf(failView == null));
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Needs child 1 to contain a view with id loading_fail; if findViewById returns null,
     * setOnClickListener throws during inflation.
     */
    private void initViews() {
        overlayView = getChildAt(1);
        loadingView = overlayView.findViewById(R.id.loading);
        failView = overlayView.findViewById(R.id.loading_fail);
        spinnerView = overlayView.findViewById(R.id.spinner);
        failView.setOnClickListener(new CoverLayoutClickListener(this));
    }

    private void startSpinner() {
        spinnerView.startAnimation(rotateAnimation);
    }

    /**
     * Cancelling the shared animation stops the rotation; a later startSpinner starts the same
     * instance again from the beginning.
     */
    private void stopSpinner() {
        rotateAnimation.cancel();
    }

    /**
     * Before onFinishInflate, loadingView and failView are still null, so the state cannot be
     * applied yet and a CoverStateRunnable holding this layout and the state is posted to the
     * view's message queue.
     */
    public void setState(State state) {
        if (loadingView == null || failView == null) {
            // Views not ready yet; apply the state later
            this.post(new CoverStateRunnable(this, state));
        } else {
            updateViews(state);
        }
    }

    /**
     * SUCCESS hides only the whole overlay and leaves the inner views' visibility as the last
     * state set it. A null state throws NullPointerException at the switch.
     */
    final void updateViews(State state) {
        switch (state) {
            case SUCCESS:
                overlayView.setVisibility(GONE);
                Log.d(TAG, "success");
                stopSpinner();
                break;
            case LOADING:
                startSpinner();
                overlayView.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                failView.setVisibility(GONE);
                break;
            case EXCEPTION:
                stopSpinner();
                overlayView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                failView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Package-private, so classes in this package can read it; the only setter shown is
     * setRetryListener.
     */
    RetryListener retryListener;

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    enum State {
        SUCCESS, EXCEPTION, LOADING
    }

    public interface RetryListener {
        void onRetry();
    }
}
