/*
 * Handles the server's answer to posting a comment or a reply. On success it dismisses the
 * progress dialog, clears and hides the input, and records a new count only for top-level
 * comments. It then reloads page 1 and ends reply mode. On failure it only dismisses the dialog
 * and shows a toast.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AddTravelReplyByUidResponseModel;
import gs.business.utils.GSKeyBoardHelper;
import gs.business.utils.GSToastHelper;
import gs.business.view.widget.dialog.GSProcessDialog;

class AddReplyCallback extends GSApiCallback<AddTravelReplyByUidResponseModel> {

    @Override
    protected void onSuccess(AddTravelReplyByUidResponseModel model) {
        dialog.dismissAllowingStateLoss();
        GSKeyBoardHelper.hideKeyboard(activity, activity.commentEdit);
        activity.commentEdit.setText("");
        GSToastHelper.showToastCenter("回复评论成功！");
        // isReplying is read here before it is cleared below, so only a top-level comment raises
        // the count by one; for example, totalCount 5 sends 6 back to the caller.
        if (!activity.isReplying){
            activity.setNewCommentCount(activity.totalCount + 1);
        }
        activity.loadReplies(1);
        activity.isReplying = false;
        activity.commentEdit.setHint("HI~楼主在等你的回复呢");
    }

    @Override
    protected void onError(int errorCode, String message) {
        // The input text, hint and isReplying stay as they were.
        dialog.dismissAllowingStateLoss();
        GSToastHelper.showToastCenter("评论失败!");

    }

    final private GSTravelsCommentListActivity	activity;
    final private GSProcessDialog dialog;

    AddReplyCallback(GSTravelsCommentListActivity activity, Context context, GSProcessDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }
}
