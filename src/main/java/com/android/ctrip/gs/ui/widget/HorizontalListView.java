/*
 * Lays out every adapter item as a child, side by side from the left padding, and scrolls them by
 * shifting each child's position by offsetX rather than by scrolling the view. Drags, flings and
 * taps all pass through one GestureDetector. Drags and Scroller-driven flings set offsetX through
 * scrollTo, which clamps it to 0..maxX and asks for layout. onLayout then rebuilds the children
 * when the data changed and places them. maxX is recomputed from the children's widths on each
 * layout, so scrolling is bounded by the last layout pass.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right that scrolls sideways. A tap shows the item pressed for a
 * moment (ResetPressedRunnable), then reports the click unless the data changed meanwhile.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** -1 when idle, 0 while a tapped item shows pressed. */
    int touchMode = -1;
    /**
     * Set by every data change and by setAdapter. onSingleTapUp clears it at the tap, so
     * afterwards it is true only if the adapter reported a change since that tap.
     */
    boolean dataChanged = false;
    /**
     * The pending pressed-state reset of the last tap; while it is non-null, onSingleTapUp ignores
     * new taps.
     */
    Runnable touchModeReset;

    /**
     * When true, the next onLayout discards every child and fetches them all again from the
     * adapter.
     */
    private boolean rebuild = true;
    /**
     * How far the content is scrolled to the left, in pixels; children are laid out shifted left
     * by this amount.
     */
    private int offsetX = 0;
    /**
     * Largest allowed offsetX, taken from the last layout: content width minus view width, never
     * below 0.
     */
    private int maxX = 0;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Rect hitRect = new Rect();

    /**
     * Keeps the children in step with the adapter. Any change forces a rebuild on the next layout.
     * An invalidation also returns the scroll to the start, while a plain change keeps the current
     * offset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            rebuild = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            rebuild = true;
            offsetX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering from the old adapter stops its later changes from rebuilding this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts scrolled to the start and fully rebuilt.
        offsetX = 0;
        dataChanged = true;
        rebuild = true;
        requestLayout();
    }

    public void attachAdapter(ListAdapter newAdapter) {
        setAdapter(newAdapter);
    }

    public void setListAdapter(ListAdapter newAdapter) {
        setAdapter(newAdapter);
    }

    /**
     * This list has no selection: nothing is ever selected and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without an adapter the list is emptied.
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        // Height available to children, between the top and bottom padding.
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        // Children are rebuilt when asked, or when their count no longer matches the adapter, so a
        // count that changed without a notification still triggers a rebuild.
        if (rebuild || getChildCount() != adapter.getCount()) {
            rebuild = false;
            // Old children are kept by index and offered to getView as convertView, so the adapter
            // can reuse the view that sat at the same position.
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) {
                old[i] = getChildAt(i);
            }
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, i < old.length ? old[i] : null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without layout params take their own width and the full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                // Each child may be at most as wide as this view and as tall as the padded height;
                // its measured size then sets its slot.
                child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        // Places children edge to edge. Example: with left padding 0, three children 100 px wide
        // and offsetX 40, they start at -40, 60 and 160.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x - offsetX, getPaddingTop(), x - offsetX + w, getPaddingTop() + child.getMeasuredHeight());
            x += w;
        }
        // Continuing that example with right padding 0 and a view 250 px wide: x ends at 300, so
        // maxX is 50.
        maxX = Math.max(0, x + getPaddingRight() - (right - left));
        // Keeps offsetX within range when the content has become narrower.
        if (offsetX > maxX) {
            offsetX = maxX;
        }
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves offsetX to the scroller's position and posts
        // another invalidate, so computeScroll runs again. This stops when the scroller finishes
        // or is force-finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidate();
        }
    }

    private void scrollTo(int x) {
        // Clamps to 0..maxX, so scrolling past either end stops at the edge.
        offsetX = Math.max(0, Math.min(maxX, x));
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees every event, even those headed for children. Once it reports a
        // gesture, the event is intercepted and the rest of the gesture comes to onTouchEvent.
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Returns the first child whose hit rectangle contains the point, or -1 if none; the rectangle
     * is in this view's coordinates, like the event's.
     */
    private int childIndexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reports the click on one item, run once the pressed state is reset.
     */
    class ActionCallback implements Runnable {
        final View child;
        final int position;

        ActionCallback(View child, int position) {
            this.child = child;
            this.position = position;
        }

        @Override
        public void run() {
            // The item id comes from the adapter at the time the callback runs.
            performItemClick(child, position, adapter.getItemId(position));
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any running fling; returning true lets the detector receive the rest
            // of the gesture.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a drag starts, the parent may no longer take the touch stream, so a sideways
            // drag inside a scrolling parent stays here.
            getParent().requestDisallowInterceptTouchEvent(true);
            // distanceX is the previous x minus the current one, so moving the finger left gives a
            // positive value, increases offsetX and moves the content left.
            scrollTo(offsetX + (int) distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because offsetX grows as content moves left. The fling is
            // bounded to 0..maxX, and postInvalidate starts the computeScroll loop.
            scroller.fling(offsetX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            postInvalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int index = childIndexAt(e.getX(), e.getY());
            // A tap is not handled when it lands outside every child, when an earlier tap is still
            // pending, or when there is no adapter.
            if (index < 0 || touchModeReset != null || adapter == null) {
                return false;
            }
            View child = getChildAt(index);
            // touchMode 0 and the pressed state mark the item for the press duration; the click is
            // reported later, through the ActionCallback wrapped in ResetPressedRunnable.
            touchMode = 0;
            dataChanged = false;
            setPressed(true);
            child.setPressed(true);
            touchModeReset = new ResetPressedRunnable(HorizontalListView.this, child, new ActionCallback(child, index));
            postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
            return true;
        }
    }
}
