/*
 * Handles the answer to a check of whether the user has already reviewed a place. It keeps the
 * place's id, value, type and name, plus the progress dialog and host activity given at
 * construction. onSuccess casts the result to GetUserIsCommentPoiResponseModel, the type
 * UserCommentedCallback forwards, and onFailure casts it to String, matching that class's error
 * text. Every path first dismisses the progress dialog.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.common.GSICallBack;
import gs.business.model.api.model.GetUserIsCommentPoiResponseModel;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.dialog.GSDialogWithOneBtn;
import gs.business.view.widget.dialog.GSProcessDialog;

final class CommentCheckCallback implements GSICallBack {
    final GSProcessDialog dialog;
    final long poiId;
    final long poiValue;
    final GSTTDPoiType poiType;
    final String poiName;
    final FragmentActivity activity;

    CommentCheckCallback(GSProcessDialog dialog, long poiId, long poiValue, GSTTDPoiType poiType, String poiName, FragmentActivity activity) {
        this.dialog = dialog;
        this.poiId = poiId;
        this.poiValue = poiValue;
        this.poiType = poiType;
        this.poiName = poiName;
        this.activity = activity;
    }

    @Override
    public void onFailure(Object info) {
        handleCheckError((String) info);
    }

    @Override
    public void onSuccess(Object info) {
        GetUserIsCommentPoiResponseModel response = (GetUserIsCommentPoiResponseModel) info;
        handleCommentStatus(response);
    }

    public void handleCommentStatus(GetUserIsCommentPoiResponseModel response) {
        // ResponseResult 0 opens GSCommentAddFragment in a GSCommonActivity with the held place
        // data under KEY_ID, KEY_VALUE, KEY_TYPE and KEY_NAME. Any other value shows the
        // one-button notice instead.
        if (response.ResponseResult == 0) {
            dialog.dismissAllowingStateLoss();
            Bundle args = new Bundle();
            args.putLong("KEY_ID", poiId);
            args.putLong("KEY_VALUE", poiValue);
            args.putSerializable("KEY_TYPE", poiType);
            args.putString("KEY_NAME", poiName);
            GSCommonActivity.start(activity, GSCommentAddFragment.class, args);
        } else {
            dialog.dismissAllowingStateLoss();
            GSDialogWithOneBtn.newInstance("\n你已点评过该地点\n", "知道了", null).showDialog(activity, "CommentCheck");
        }
    }

    /**
     * A failed check shows the same one-button notice, with the same tag, as a nonzero
     * ResponseResult, so the form is not opened.
     */
    public void handleCheckError(String error) {
        dialog.dismissAllowingStateLoss();
        GSDialogWithOneBtn.newInstance("\n你已点评过该地点\n", "知道了", null).showDialog(activity, "CommentCheck");
    }
}
