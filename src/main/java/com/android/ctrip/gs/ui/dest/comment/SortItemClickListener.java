/*
 * Applies a sort order picked from the sort popup: it shows the loading view, stores the index and
 * mapped sortType, logs a tracking event and reloads the list from page 1.
 */
package com.android.ctrip.gs.ui.dest.comment;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

import gs.business.common.GSCommonUtil;

class SortItemClickListener implements GSListPopWindow.OnPopupItemClickListener {
    final ScorePopupClickListener clickListener;

    SortItemClickListener(ScorePopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemSelected(int selectedIndex) {
        this.clickListener.headCallback.fragment.loadingLayout.showLoadingView();
        this.clickListener.headCallback.fragment.sortIndex = selectedIndex;
        // selectedIndex is mapped to a sort type through sortTypes, so the popup labels must
        // follow that array's order.
        this.clickListener.headCallback.fragment.sortType = GSPoiCommentListFragment.sortTypes[selectedIndex];
        this.clickListener.headCallback.fragment.pageIndex = 1;
        // Only sort types 1, 2 and 3 send a tracking event; any other value reloads without one.
        switch (this.clickListener.headCallback.fragment.sortType) {
            case 1:
                GSCommonUtil.trackEventWithParams("CommentsList", "默认排序", "日期", "");
                break;
            case 2:
                GSCommonUtil.trackEventWithParams("CommentsList", "默认排序", "有用", "");
                break;
            case 3:
                GSCommonUtil.trackEventWithParams("CommentsList", "默认排序", "智能", "");
                break;
            default:
                break;
        }
        // The reload uses the new sortType together with the current starFilter.
        this.clickListener.headCallback.fragment.loadComments(this.clickListener.headCallback.fragment.pageIndex, this.clickListener.headCallback.fragment.sortType, this.clickListener.headCallback.fragment.starFilter, 0);
    }
}
