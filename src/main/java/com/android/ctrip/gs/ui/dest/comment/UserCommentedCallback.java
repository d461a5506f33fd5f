/*
 * Forwards the has-user-commented check unchanged to the wrapped GSICallBack. The
 * GetUserIsCommentPoiResponseModel goes to onSuccess, as CommentCheckCallback expects, and the
 * error text goes to onFailure without the code.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserIsCommentPoiResponseModel;

final class UserCommentedCallback extends GSApiCallback<GetUserIsCommentPoiResponseModel> {
    final GSICallBack callback;

    UserCommentedCallback(Context context, GSICallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(GetUserIsCommentPoiResponseModel info) {
        callback.onSuccess(info);
    }

    @Override
    protected void onError(int code, String error) {
        callback.onFailure(error);
    }
}
