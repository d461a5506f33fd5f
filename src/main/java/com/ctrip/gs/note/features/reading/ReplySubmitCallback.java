/*
 * Finishes a comment or reply submission and always closes the progress dialog first. On success
 * it clears the input and raises the total only for a top-level comment. It then reloads the list
 * before resetting the reply state and hint.
 */
package com.ctrip.gs.note.features.reading;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AddTravelReplyByUidResponseModel;
import gs.business.utils.GSKeyBoardHelper;
import gs.business.utils.GSToastHelper;
import gs.business.view.widget.dialog.GSProcessDialog;

class ReplySubmitCallback extends GSApiCallback<AddTravelReplyByUidResponseModel> {
    final NoteCommentListActivity activity;
    final GSProcessDialog dialog;

    ReplySubmitCallback(NoteCommentListActivity activity, Context context, GSProcessDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    protected void onSuccess(AddTravelReplyByUidResponseModel replyByUidResponseModel) {
        dialog.dismissAllowingStateLoss();
        GSKeyBoardHelper.hideKeyboard(activity, new View[]{activity.mEditText});
        activity.mEditText.setText("");
        GSToastHelper.showToastCenter("回复评论成功！");
        // isReply is read here, before it is reset below. A new comment raises the total by one (5
        // to 6), while a reply leaves the total unchanged.
        if (!activity.isReply)
            activity.changeResultCount(activity.mTotalCount + 1);
        // This reloads with the same argument the part layout click uses.
        activity.loadComments(1);
        activity.isReply = false;
        activity.mEditText.setHint("HI~楼主在等你的回复呢");
    }

    @Override
    protected void onError(int code, String message) {
        dialog.dismissAllowingStateLoss();
        // On error the typed text, the hint and isReply are left as they were.
        GSToastHelper.showToastCenter("评论失败!");
    }
}
