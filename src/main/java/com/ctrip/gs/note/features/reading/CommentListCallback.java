/*
 * Handles a comment-list response by writing straight into the activity's fields. It hides the
 * loader and stores the total. It then either shows the empty view or merges the page into
 * mReplyItemList, refreshes the adapter and tells the list whether more pages remain.
 */
package com.ctrip.gs.note.features.reading;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelReplyListByUidResponseModel;

class CommentListCallback extends GSApiCallback<GetTravelReplyListByUidResponseModel> {
    final NoteCommentListActivity activity;
    final int refreshMode;

    CommentListCallback(NoteCommentListActivity activity, Context context, int refreshMode) {
        super(context);
        this.activity = activity;
        this.refreshMode = refreshMode;
    }


    @Override
    protected void onSuccess(GetTravelReplyListByUidResponseModel model) {
        activity.mProcessLayout.hideLoadingView();
        activity.mTotalCount = (int) model.TotalCount;
        // A zero total shows the empty view with a no-comments tip and leaves the current list
        // untouched.
        if (activity.mTotalCount == 0) {
            activity.mProcessLayout.showEmptyView();
            activity.mProcessLayout.setEmptyViewTip("暂无评论");
        } else {
            // Mode 1 replaces the list with this page, and any other mode appends the page, so the
            // caller picks the mode by whether the load is fresh.
            if (refreshMode == 1) {
                activity.mReplyItemList.clear();
                activity.mReplyItemList.addAll(model.Result);
            } else
                activity.mReplyItemList.addAll(model.Result);

            activity.myAdapter.notifyDataSetChanged();


            // When the loaded count reaches the total (20 of 20), the list is marked fully loaded;
            // 10 of 25 only ends the pull-up so further pages can load.
            if (activity.mReplyItemList.size() >= model.TotalCount)
                activity.mRefreshListView.onLoadAllComplete();
            else
                activity.mRefreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    protected void onError(int code, String message) {
        // The error view replaces the content, but the items already in mReplyItemList are kept.
        activity.mProcessLayout.showExceptionView(code);
    }
}
