/*
 * Handles the reply to a single-message delete. When Ack equals "Success", it removes the model
 * from the detail list adapter, refreshes the list and shows a success toast. Any other Ack, or a
 * transport error, shows a "delete failed, please retry" toast instead.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.content.Context;
import android.widget.Toast;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.BaseResponseModel;

class DeleteMessageCallback extends GSApiCallback<BaseResponseModel> {
    final DeleteConfirmListener parent;

    DeleteMessageCallback(DeleteConfirmListener p_, Context context) {
        super(context);
        parent = p_;
    }

    @Override
    protected void onSuccess(BaseResponseModel resp) {
        if (resp.ResponseStatus.Ack.equals("Success")) {
            parent.parent.detailView.adapter.remove(parent.model);
            parent.parent.detailView.adapter.notifyDataSetChanged();
            // The activity may be gone by the time the reply arrives, so each toast is skipped
            // when getActivity() returns null, while the adapter is still updated.
            if(parent.parent.detailView.getActivity() != null) {
                Toast.makeText(parent.parent.detailView.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            if(parent.parent.detailView.getActivity() != null) {
                Toast.makeText(parent.parent.detailView.getActivity(), "删除失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        if(parent.parent.detailView.getActivity() != null) {
            Toast.makeText(parent.parent.detailView.getActivity(), "删除失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }

}
