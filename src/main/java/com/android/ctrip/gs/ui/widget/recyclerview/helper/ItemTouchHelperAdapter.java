package com.android.ctrip.gs.ui.widget.recyclerview.helper;

/**
 * An adapter whose rows can be swiped away and dragged to another place.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
