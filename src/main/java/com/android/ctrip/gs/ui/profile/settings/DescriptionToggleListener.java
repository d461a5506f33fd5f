/*
 * Toggles an app description between a two-line preview and its full text. The outer host keeps
 * the one row view currently shown expanded in expandedItemView. Expanding a row first collapses
 * that remembered view, then stores the clicked one. Collapsing clears the record. The item's
 * expanded flag is updated alongside the view in both branches.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

class DescriptionToggleListener implements View.OnClickListener {
    final GSAppRecommend.AppRecommendAdapter host;
    final GSAppRecommend.AppRecommendViewHolder viewHolder;
    final GSAppRecommend.AppRecommendItem appItem;
    final View itemView;

    DescriptionToggleListener(GSAppRecommend.AppRecommendAdapter host, GSAppRecommend.AppRecommendViewHolder viewHolder, GSAppRecommend.AppRecommendItem appItem, View itemView) {
        this.host = host;
        this.viewHolder = viewHolder;
        this.appItem = appItem;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {

        // The label reads 更多 ("more") only while the row is collapsed, so its text decides whether
        // this click expands or collapses.
        if ("更多".equals((String) viewHolder.moreView.getText())) {
            //折叠已展开 View
            if (host.outer.expandedItemView != null) {
                GSAutoLineTextView p_appDescription = (GSAutoLineTextView)
                        host.outer.expandedItemView.findViewById(R.id.app_description);
                TextView p_more = (TextView)
                        host.outer.expandedItemView.findViewById(R.id.app_description_more);
                // Puts the previously expanded row back to the two-line preview, with its 更多 label
                // visible again.
                p_appDescription.setMaxLines(2);
                p_more.setVisibility(View.VISIBLE);
                p_more.setText("更多");

            }
            //隐藏“更多”并展开描述
            viewHolder.moreView.setVisibility(View.GONE);
            // Integer.MAX_VALUE removes the line limit, so the whole description is shown.
            viewHolder.descriptionView.setMaxLines(Integer.MAX_VALUE);
            viewHolder.descriptionView.setText(appItem.description);
            //记录被点击的 View 为已展开
            host.outer.expandedItemView = itemView;
            appItem.expanded = true;
        } else {
            //收起被点击的 View
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.moreView.setText("更多");
            // Two lines matches the preview limit used when the previous row is collapsed above.
            viewHolder.descriptionView.setMaxLines(2);
            viewHolder.descriptionView.setText(appItem.description);
            //清除展开记录
            host.outer.expandedItemView = null;
            appItem.expanded = false;
        }
    }
}
