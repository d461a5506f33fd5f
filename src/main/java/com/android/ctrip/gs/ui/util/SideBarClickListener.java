/*
 * Handles a tap on a sidebar item: closes the sidebar through the static CtripSideBar.dismiss,
 * then reports the tapped item's title content description to the static clickListener.
 */
package com.android.ctrip.gs.ui.util;

import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;

/**
 * 侧边栏按钮点击事件监听
 */
class SideBarClickListener implements View.OnClickListener {
    final CtripSideBar sideBar;

    SideBarClickListener(CtripSideBar bar) {
        sideBar = bar;
    }

    @Override
    public void onClick(View v) {
        // When a listener is set, the row must contain sidebar_item_title with a non-null content
        // description.
        TextView item = (TextView) v.findViewById(R.id.sidebar_item_title);
        CtripSideBar.dismiss();
        if (CtripSideBar.clickListener != null) {
            CtripSideBar.clickListener.onItemClick(item.getContentDescription().toString());
        }
    }
}
