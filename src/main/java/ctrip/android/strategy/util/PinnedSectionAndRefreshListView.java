/*
 * Draws a copy of the section row that heads the top visible rows over the list, after the normal
 * children. The constructors install pinnedScrollListener through the superclass.
 * setOnScrollListener diverts any other listener into externalScrollListener, so the pinned one
 * stays installed. refreshPinnedSection clears the pinned state, finds the nearest section row at
 * or above the first visible position, and hands it to pinSectionAt. pinSectionAt builds and
 * measures a detached copy of that row and works out how far the next visible section row pushes
 * it up. dispatchDraw then paints that copy at the top padding plus topOffset plus that shift.
 */
package ctrip.android.strategy.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * The bottom-refresh list whose section rows (the view types its adapter calls pinned) stay drawn
 * at the top while the rows of their section scroll under them; the next section pushes the pinned
 * one up.
 */
public class PinnedSectionAndRefreshListView extends CtripBottomRefreshListView {

    /**
     * Implemented by an adapter whose section rows should stay pinned.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    AbsListView.OnScrollListener externalScrollListener;
    /**
     * Kept in a field so setOnScrollListener can recognise it and pass only this listener on to
     * the superclass.
     */
    private final AbsListView.OnScrollListener pinnedScrollListener = new PinnedSectionScrollListener(this);
    /**
     * Registered on each adapter given to setAdapter and unregistered from the previous one, so
     * only one adapter is observed at a time.
     */
    private final DataSetObserver dataSetObserver = new PinnedSectionDataObserver(this);
    private ListAdapter observedAdapter;

    /** The pinned section row and its list position, or null. */
    private View pinnedView;
    /**
     * -1 means nothing is pinned; pinSectionAt compares it with the requested section to reuse the
     * built view while the same section stays pinned.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: the number of pixels the pinned row is shifted up once the next section
     * row reaches it.
     */
    private int pinnedTranslateY;
    private int topOffset;

    public PinnedSectionAndRefreshListView(Context context) {
        super(context);
        // Calls super directly, because this class's override would store the listener as external
        // instead of installing it.
        super.setOnScrollListener(pinnedScrollListener);
    }

    public PinnedSectionAndRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(pinnedScrollListener);
    }

    public PinnedSectionAndRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(pinnedScrollListener);
    }

    /**
     * Unwraps a HeaderViewListAdapter so the check reaches the adapter that implements
     * PinnedSectionListAdapter; any other adapter never pins a row.
     */
    public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        if (l == pinnedScrollListener) {
            super.setOnScrollListener(l);
        } else {
            // Stored rather than installed, so the pinned listener is not replaced.
            externalScrollListener = l;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Cleared before super.setAdapter, so a row built from the old adapter is not drawn over
        // the new rows.
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    /**
     * Pixels between the list's top and the pinned row.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setLoadFailedText(String text) {
        setLoadFailText(text);
    }

    public void setNoMoreText(String text) {
        setLoadCompleteText(text);
    }

    public void setFooterBackgroundColor(int colorRes) {
        setFooterBackground(colorRes);
    }

    /**
     * The rows were reloaded: the pinned row follows the new data.
     */
    public void onRefreshComplete() {
        refreshPinnedSection();
    }

    public void onLoadMoreComplete() {
        finishLoadMore(true);
    }

    void refreshPinnedSection() {
        clearPinnedSection();
        ListAdapter adapter = getAdapter();
        // The state was just cleared, so a missing or empty adapter leaves nothing pinned.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = findSectionPosition(first);
        if (section > -1) {
            // The visible count is last minus first plus one; e.g. first 5 and last 12 give 8 rows
            // to scan.
            pinSectionAt(section, first, getLastVisiblePosition() - first + 1);
        }
    }

    void clearPinnedSection() {
        pinnedView = null;
        pinnedPosition = -1;
        pinnedTranslateY = 0;
    }

    /**
     * Nearest section row at or above the position, or -1.
     */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        // Walks upward from the position; e.g. with section rows at 0 and 4, position 3 gives 0
        // and position 4 gives 4.
        if (adapter == null || position >= adapter.getCount()) {
            return -1;
        }
        for (int i = position; i >= 0; i--) {
            if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    void pinSectionAt(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        // Rebuilds only when the section changes or nothing is built; getView gets null as
        // convertView, so the copy is a new view and not one of the list's children.
        if (pinnedPosition != sectionPosition || pinnedView == null) {
            View view = getAdapter().getView(sectionPosition, null, this);
            // Width is fixed to the list's width inside its padding, and height wraps the content;
            // the view is laid out at the origin because dispatchDraw translates the canvas.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = sectionPosition;
        }
        // The next visible section row pushes the pinned one up.
        pinnedTranslateY = 0;
        ListAdapter adapter = getAdapter();
        // Scans only the visible rows after the first one and stops at the first section row it
        // finds.
        for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount && i < adapter.getCount(); i++) {
            if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
                // Child indexes start at the first visible position, so the adapter position is
                // converted.
                View next = getChildAt(i - firstVisibleItem);
                if (next != null) {
                    int bottom = pinnedView.getHeight() + getPaddingTop() + topOffset;
                    if (next.getTop() < bottom) {
                        // E.g. pinned height 40, top padding 0 and topOffset 10 give a bottom of
                        // 50; a next section row at top 30 gives -20, so the pinned row is drawn
                        // 20 pixels higher.
                        pinnedTranslateY = next.getTop() - bottom;
                    }
                }
                break;
            }
        }
        // Requests a redraw so dispatchDraw uses the new view and shift.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int save = canvas.save();
            // Runs after the children are drawn, so the copy covers the top rows; the clip keeps
            // it within its own measured size.
            canvas.translate(getPaddingLeft(), getPaddingTop() + topOffset + pinnedTranslateY);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            pinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
