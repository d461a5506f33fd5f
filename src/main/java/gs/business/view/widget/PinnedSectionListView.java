/*
 * Keeps one copy of the current section's row, taken from the adapter and measured by hand but
 * never added as a child, and draws it over the rows after they are drawn. An internal scroll
 * listener installed on the superclass recomputes that copy and its vertical offset on each
 * scroll, then forwards the event to the caller's listener. Changing the adapter or its data drops
 * the copy so it is rebuilt on the next scroll. Touch dispatch sends gestures that start on the
 * drawn copy to it instead of to the rows beneath.
 */
package gs.business.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows stay pinned at its top while their section scrolls under them;
 * the next section's row pushes the pinned one out. The adapter tells which view types are
 * sections (Pinnable). A tap on the pinned row clicks that row.
 */
public class PinnedSectionListView extends ListView {

    /**
     * The adapter, or the adapter wrapped for headers and footers, implements this to mark which
     * view types are section rows.
     */
    public interface Pinnable {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    private int pinnedPosition = -1;
    /**
     * This is zero or negative: how far the pinned copy is pushed up by the next section's row.
     */
    private int pinnedOffset;
    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor("#40000000"), Color.TRANSPARENT});
    private final int shadowHeight;
    private OnScrollListener userScrollListener;
    private boolean touchOnPinned;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp rounded to pixels: at density 2, 8 + 0.5 truncates to 8.
        shadowHeight = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        // The internal listener goes to the superclass directly, because the overridden setter
        // below only stores the caller's listener and so can never replace this one.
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
                updatePinned(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    /**
     * The position (in the list, headers counted) of the pinned section row, or -1.
     */
    public int getPinnedPosition() {
        return pinnedPosition;
    }

    /**
     * The section being read: the pinned section row, or the first visible row when none is
     * pinned.
     */
    public int getCurrentPosition() {
        return pinnedPosition >= 0 ? pinnedPosition : getFirstVisiblePosition();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old copy may not belong to the new adapter, so it is dropped before the new adapter
        // is installed.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // The copy still shows the old data; clearing it makes updatePinned fetch a fresh view at
        // the next scroll. The position is kept.
        pinnedView = null;
    }

    private Pinnable pinnable() {
        ListAdapter adapter = getAdapter();
        // With headers or footers the list wraps the adapter, so Pinnable is looked up on the
        // wrapped adapter. Positions and types still come from the wrapper, with headers counted.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof Pinnable ? (Pinnable) adapter : null;
    }

    private boolean isSection(int position) {
        Pinnable pinnable = pinnable();
        ListAdapter adapter = getAdapter();
        if (pinnable == null || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        int type = adapter.getItemViewType(position);
        // Header and footer rows get a negative type from the wrapper, so they are never treated
        // as sections.
        return type >= 0 && pinnable.isItemViewTypePinned(type);
    }

    void updatePinned(int firstVisible, int visibleCount) {
        int section = -1;
        // Walking back from the first visible row finds the section whose rows are on screen. With
        // no Pinnable adapter or no section above, section stays -1.
        for (int p = firstVisible; p >= 0; p--) {
            if (isSection(p)) {
                section = p;
                break;
            }
        }
        // The first visible row is the section itself and still fully shown: nothing to pin.
        if (section < 0 || (section == firstVisible && getChildCount() > 0 && getChildAt(0).getTop() >= 0)) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // The old copy is passed as convertView only when its view type matches the new
            // section's.
            pinnedView = getAdapter().getView(section, pinnedView != null
                    && getAdapter().getItemViewType(section) == getAdapter().getItemViewType(pinnedPosition)
                    ? pinnedView : null, this);
            // The width is the list's inner width, set exactly; the height is unspecified, so the
            // row takes its natural height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            // Laid out at the origin because it has no parent. dispatchDraw translates the canvas
            // to place it.
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        // The next section's row pushes the pinned one up.
        pinnedOffset = 0;
        int pinnedHeight = pinnedView.getHeight();
        for (int i = 0; i < visibleCount && i < getChildCount(); i++) {
            int p = firstVisible + i;
            if (p > section && isSection(p)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedHeight) {
                    // With a pinned height of 40 and the next section at top 25, the offset is
                    // -15, so the copy's bottom meets that row.
                    pinnedOffset = top - pinnedHeight;
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int saved = canvas.save();
            // A negative offset draws the copy partly above the list's top padding.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            if (shadowVisible) {
                shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
                shadow.draw(canvas);
            }
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pinnedView != null) {
            // The touch position is converted into the copy's coordinates, using the same padding
            // and offset the drawing uses.
            float y = ev.getY() - getPaddingTop() - pinnedOffset;
            boolean inside = y >= 0 && y < pinnedView.getHeight();
            // The choice is made once per gesture at down; later events follow it even after they
            // leave the copy.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchOnPinned = inside;
            }
            if (touchOnPinned) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    touchOnPinned = false;
                    if (inside) {
                        // It clicks only if the finger lifts inside the copy, using the adapter's
                        // id for that position.
                        performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchOnPinned = false;
                }
                // Every event of such a gesture is consumed, so the rows underneath never see it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
