/*
 * Handles the reply to an add-to-collection request for one list row. On success it marks the
 * row's collect button as collected, increments CollectionCount on the shared Result, sets
 * IsCollection and shows the new count. A null reply, any other result code or a transport error
 * only shows the retry toast, and the row and Result stay unchanged.
 */
package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.widget.Toast;

import com.ctrip.gs.note.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.model.api.model.newmodel.Result;

final class AddCollectionCallback extends GSApiCallback<GSCollectionInsertResponseModel> {
    final NoteListAdapter.ViewHolder holder;
    final Result result;
    final Context toastContext;

    AddCollectionCallback(Context context, NoteListAdapter.ViewHolder holder, Result result, Context toastContext) {
        super(context);
        this.holder = holder;
        this.result = result;
        this.toastContext = toastContext;
    }

    @Override
    protected void onSuccess(GSCollectionInsertResponseModel responseModel) {
        if (responseModel == null) {
            Toast.makeText(toastContext, "收藏君不在家，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Result codes 0 and 10 both count as success here, so either one increments the count,
        // e.g. from 3 to 4.
        if (responseModel.ResultCode == 0 || responseModel.ResultCode == 10)
        {
            holder.collectButton.setImageResource(R.drawable.poi_title_collected);
            result.CollectionCount++;
            result.IsCollection = true;
            holder.collectionCount.setText(String.valueOf(result.CollectionCount));
            Toast.makeText(toastContext, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(toastContext, "收藏君不在家，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(int error, String msg) {
        Toast.makeText(toastContext, "收藏君不在家，请重试", Toast.LENGTH_SHORT).show();
    }
}
