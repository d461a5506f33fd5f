/*
 * Applies one page of the comment list to the activity. It hides the loading view, stores the
 * server total, replaces the rows for page 1 or appends them for later pages, refreshes the
 * adapter and tells the list whether more pages remain. On error it shows the loading layout's
 * exception view for the error code.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelReplyListByUidResponseModel;

class ReplyListCallback extends GSApiCallback<GetTravelReplyListByUidResponseModel> {

    @Override
    protected void onSuccess(GetTravelReplyListByUidResponseModel model) {
        activity.loadingLayout.hideLoadingView();
        activity.totalCount = (int) model.TotalCount;
        // A total of zero shows the empty tip, leaves the list as it was and stops pull-ups.
        if (activity.totalCount == 0) {
            activity.loadingLayout.showEmptyView();
            activity.loadingLayout.setEmptyViewTip("暂无评论");
            activity.listView.setNoMoreData();
        } else {
            if (pageIndex == 1) {
                activity.replies.clear();
                activity.replies.addAll(model.Result);
            } else {
                activity.replies.addAll(model.Result);
            }
            activity.adapter.notifyDataSetChanged();
            // For example, with TotalCount 45 and 20 per page, the list holds 40 after page 2 and
            // the pull-up is re-armed; page 3 brings it to 45 and stops it.
            if (activity.replies.size() >= model.TotalCount) {
                activity.listView.setNoMoreData();
            } else {
                activity.listView.onRefreshComplete();
            }
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        activity.loadingLayout.showExceptionView(errorCode);
    }

    final private GSTravelsCommentListActivity activity;
    /**
     * The page this request was made for, fixed at creation and independent of later changes to
     * activity.pageIndex.
     */
    final private int pageIndex;

    ReplyListCallback(GSTravelsCommentListActivity activity, Context context, int pageIndex) {
        super(context);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }
}
