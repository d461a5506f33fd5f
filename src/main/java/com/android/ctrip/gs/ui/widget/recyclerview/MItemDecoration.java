package com.android.ctrip.gs.ui.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public MItemDecoration(int spacing, int spanCount){
        super();
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // A view whose adapter position is a multiple of spanCount gets no left gap; all
        // others get spacing. spanCount must not be 0, or the modulo throws.
        outRect.left = (parent.getChildAdapterPosition(view) % spanCount == 0) ? 0 : spacing;
        outRect.bottom = spacing;

    }
}
