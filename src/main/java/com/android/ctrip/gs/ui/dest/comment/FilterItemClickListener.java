/*
 * Applies a star filter picked from the filter popup: it shows the loading view, stores the new
 * index and filter value on the fragment, logs a tracking event and reloads the list from page 1.
 */
package com.android.ctrip.gs.ui.dest.comment;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

import gs.business.common.GSCommonUtil;

class FilterItemClickListener implements GSListPopWindow.OnPopupItemClickListener {
    final FilterPopupClickListener clickListener;

    FilterItemClickListener(FilterPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemSelected(int selectedIndex) {
        this.clickListener.headCallback.fragment.loadingLayout.showLoadingView();
        this.clickListener.headCallback.fragment.starIndex = selectedIndex;
        // selectedIndex indexes starFilterValues directly, so the popup's labels must line up with
        // that array or the index goes out of range.
        this.clickListener.headCallback.fragment.starFilter = GSPoiCommentListFragment.starFilterValues[selectedIndex];
        // Resetting to page 1 makes the new filter start a fresh list instead of appending to the
        // old pages.
        this.clickListener.headCallback.fragment.pageIndex = 1;
        // The tracked label is chosen by the fragment's current sortType, not by selectedIndex;
        // sortType values outside 0 to 5 send no event.
        switch (this.clickListener.headCallback.fragment.sortType) {
            case 0:
                GSCommonUtil.trackEventWithParams("CommentsList", "全部点评", "全部", "");
                break;
            case 1:
                GSCommonUtil.trackEventWithParams("CommentsList", "全部点评", "很差", "");
                break;
            case 2:
                GSCommonUtil.trackEventWithParams("CommentsList", "全部点评", "较差", "");
                break;
            case 3:
                GSCommonUtil.trackEventWithParams("CommentsList", "全部点评", "一般", "");
                break;
            case 4:
                GSCommonUtil.trackEventWithParams("CommentsList", "全部点评", "较好", "");
                break;
            case 5:
                GSCommonUtil.trackEventWithParams("CommentsList", "全部点评", "很好", "");
                break;
            default:
                break;
        }
        // The reload uses the current sortType together with the newly chosen starFilter.
        this.clickListener.headCallback.fragment.loadComments(this.clickListener.headCallback.fragment.pageIndex, this.clickListener.headCallback.fragment.sortType, this.clickListener.headCallback.fragment.starFilter, 0);
    }
}
