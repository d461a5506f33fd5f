/*
 * Finishes a note deletion for DeleteConfirmListener and reaches the adapter, Result and activity
 * through that listener. On success it removes the Result from the adapter and shows a toast; a
 * transport error only shows a toast.
 */
package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.widget.Toast;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteResponseModel;

class DeleteNoteCallback extends GSApiCallback<GSTinyTravelNoteDeleteResponseModel> {
    final DeleteConfirmListener parentListener;

    DeleteNoteCallback(DeleteConfirmListener parentListener, Context context) {
        super(context);
        this.parentListener = parentListener;
    }

    @Override
    protected void onSuccess(GSTinyTravelNoteDeleteResponseModel responseModel) {
        // A null reply or a negative ResultData returns without removing the row and without a
        // toast; zero counts as success.
        if (responseModel == null || responseModel.ResultData < 0) {
            return;
        }
        parentListener.callback.removeItem(parentListener.result);
        Toast.makeText(parentListener.activity, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onError(int i, String s) {
        Toast.makeText(parentListener.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
