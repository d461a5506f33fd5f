/*
 * Completes the save started by SaveClickListener. On an Ack of "Success" it shows a toast, stores
 * the nickname and returned avatar in the local database, sets RESULT_OK and finishes the
 * activity; otherwise it reports failure. Both the success and error paths dismiss the loading
 * dialog.
 */
package com.android.ctrip.gs.ui.userInfoedit;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.UpdateUserInfoResponseModel;
import gs.business.model.db.GSDBManager;

class SaveInfoCallback extends GSApiCallback<UpdateUserInfoResponseModel> {

    final SaveClickListener saveClick;
    final String nickName;

    SaveInfoCallback(SaveClickListener saveClick, Context context, String nickName) {
        super(context);
        this.saveClick = saveClick;
        this.nickName = nickName;
    }

    @Override
    protected void onSuccess(UpdateUserInfoResponseModel response) {
        // Ack is compared exactly, so any other value, including null, counts as failure.
        if ("Success".equals(response.ResponseStatus.Ack)) {
            Toast.makeText(saveClick.activity, "保存成功", Toast.LENGTH_SHORT).show();

            GSDBManager.getInstance().updateUserProfile(nickName, response.Avatar);
            saveClick.activity.setResult(Activity.RESULT_OK, null);
            saveClick.activity.finish();
        } else {
            Toast.makeText(saveClick.activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
        saveClick.activity.loadingDialog.dialog.dismiss();
    }

    @Override
    protected void onError(int code, String message) {
        // The error message is shown as given.
        Toast.makeText(saveClick.activity, message, Toast.LENGTH_SHORT).show();
        saveClick.activity.loadingDialog.dialog.dismiss();
    }
}
