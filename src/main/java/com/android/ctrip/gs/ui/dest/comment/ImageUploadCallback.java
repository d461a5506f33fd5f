/*
 * Receives the result of uploading one image and drives GSCommentAddFragment's upload loop. A
 * success advances uploadIndex and calls uploadNext with the new value, while an error stops the
 * loop.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.UploadImageResponseModel;
import gs.business.utils.GSStringHelper;
import gs.business.utils.GSToastHelper;

class ImageUploadCallback extends GSApiCallback<UploadImageResponseModel> {
    final GSCommentAddFragment fragment;

    ImageUploadCallback(GSCommentAddFragment fragment, Context ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(UploadImageResponseModel info) {
        GSCommonUtil.trackEventWithParams("c_comment_uploadPhotoSucc",
                "上传图片成功",
                "",
                "");
        if (info.data.size() > 0) {
            // Only the first data entry is read, and its id is kept only when it parses to a value
            // above 0. A value that is not above 0 adds nothing, yet the loop still moves on.
            long id = GSStringHelper.parseIntOrDefault(info.data.get(0).data);
            if (id > 0) {
                fragment.selectedIds.add(id);
            }
        }
        fragment.uploadIndex++;
        fragment.uploadNext(fragment.uploadIndex);
    }

    @Override
    protected void onError(int code, String error) {
        GSCommonUtil.trackEventWithParams("c_comment_uploadPhotoFail",
                "上传图片失败",
                "",
                "");
        GSToastHelper.showToastCenter("上传图片失败");
        // On an error, uploadIndex goes back to 0 and the progress dialog is closed; selectedIds
        // is left as it was.
        fragment.uploadIndex = 0;
        fragment.processDialog.dismissAllowingStateLoss();
    }
}
