/*
 * A search header bar inflated from its own layout that exposes two hooks. One sets click
 * listeners on the call and search buttons. The other shows or removes the bottom divider line.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;

public class GSHomeSearchView extends LinearLayout {
    private View contentView;

    public GSHomeSearchView(Context context) {
        super(context);
        initView(context);
    }

    public GSHomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GSHomeSearchView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true returns the root, so contentView is this view itself
        // and lookups search its inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_search, this, true);
    }

    /**
     * Passing null for either listener clears that button's click handler.
     */
    public void setButtonListeners(OnClickListener callListener, OnClickListener searchListener) {
        contentView.findViewById(R.id.call).setOnClickListener(callListener);
        contentView.findViewById(R.id.search).setOnClickListener(searchListener);
    }

    public void setBottomLineVisible(boolean visible) {
        if (visible) {
            contentView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);

        } else {
            // GONE also removes the line's space from the layout, unlike INVISIBLE.
            contentView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }
    }
}
