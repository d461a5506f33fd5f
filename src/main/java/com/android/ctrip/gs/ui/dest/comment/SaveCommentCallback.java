/*
 * Forwards a save-comment API result unchanged to the wrapped GSICallBack. The
 * SaveCommentWritingResponseModel goes to onSuccess, the type CommentSubmitCallback casts to, and
 * the error text goes to onFailure without the code.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.SaveCommentWritingResponseModel;

final class SaveCommentCallback extends GSApiCallback<SaveCommentWritingResponseModel> {
    final GSICallBack callback;

    SaveCommentCallback(Context context, GSICallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(SaveCommentWritingResponseModel info) {
        callback.onSuccess(info);
    }

    @Override
    protected void onError(int code, String error) {
        callback.onFailure(error);
    }
}
