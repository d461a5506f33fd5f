/*
 * Gives RecyclerView items even gaps: each item gets half the space on every side, and the list
 * gets the same padding once. Gaps between items and at the edges then both equal the full space,
 * for example 10 + 10 for a space of 20.
 */
package com.ctrip.gs.note.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacesItemDecoration(int space) {
        // Integer halving: an odd space such as 21 gives 10 per side.
        this.spacing = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is applied only when it is not already set, and clipping is turned off so items
        // can scroll into the padding.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
