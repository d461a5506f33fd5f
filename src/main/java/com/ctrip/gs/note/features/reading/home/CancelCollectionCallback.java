/*
 * Handles the reply to a cancel-collection request. On success it restores the uncollected icon,
 * decrements CollectionCount, clears IsCollection and shows the new count. A null reply shows the
 * default failure toast, a rejected reply shows the server's ResultMessage when it has one, and a
 * transport error shows a failure toast that asks for another try.
 */
package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.widget.Toast;

import com.ctrip.gs.note.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.GSStringHelper;

final class CancelCollectionCallback extends GSApiCallback<GSCollectionCancelResponseModel> {
    final NoteListAdapter.ViewHolder holder;
    final Result result;
    final Context toastContext;

    CancelCollectionCallback(Context context, NoteListAdapter.ViewHolder holder, Result result, Context toastContext) {
        super(context);
        this.holder = holder;
        this.result = result;
        this.toastContext = toastContext;
    }

    @Override
    protected void onSuccess(GSCollectionCancelResponseModel responseModel) {
        if (responseModel == null) {
            Toast.makeText(toastContext, "取消收藏失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Code -1 also counts as success when its message contains the same text the success toast
        // shows; the isEmpty check keeps contains from running on an empty or null message.
        if (responseModel.ResultCode == 0 || (responseModel.ResultCode == -1 && !GSStringHelper.isEmpty(responseModel.ResultMessage) && responseModel.ResultMessage.contains("已取消")))
        {
            holder.collectButton.setImageResource(R.drawable.note_collection);
            result.CollectionCount--;
            result.IsCollection = false;
            holder.collectionCount.setText(String.valueOf(result.CollectionCount));
            Toast.makeText(toastContext, "已取消", Toast.LENGTH_SHORT).show();

        } else {
            // For any other code the server's own message is shown when present, otherwise the
            // default failure text.
            Toast.makeText(toastContext, GSStringHelper.isEmpty(responseModel.ResultMessage) ? "取消收藏失败" : responseModel.ResultMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(int error, String msg) {
        Toast.makeText(toastContext, "取消收藏失败，请重新尝试", Toast.LENGTH_SHORT).show();
    }
}
