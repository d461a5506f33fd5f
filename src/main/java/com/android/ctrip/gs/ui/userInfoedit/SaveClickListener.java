/*
 * Checks the edited nickname and sends it to the update-user-info API, along with the avatar when
 * one was picked. A loading dialog shows until SaveInfoCallback dismisses it.
 */
package com.android.ctrip.gs.ui.userInfoedit;

import android.view.View;
import android.widget.Toast;

import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.widget.LoadingDialog;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.UpdateUserInfoRequestModel;
import gs.business.utils.GSStringHelper;
import gs.business.utils.login.GSLoginManager;

class SaveClickListener implements View.OnClickListener {

    final GSUserInfoActivity activity;

    SaveClickListener(GSUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String newName = activity.nickNameEdit.getText().toString().trim();
        // A blank or whitespace-only name, such as "  ", trims to empty, so it is rejected with a
        // toast and nothing is sent.
        if (GSStringHelper.isEmpty(newName)) {
            Toast.makeText(activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Stored on the activity so SaveInfoCallback can later dismiss it.
            activity.loadingDialog = new LoadingDialog(activity, "正在提交保存", false);
            activity.loadingDialog.dialog.show();

            UpdateUserInfoRequestModel requestModel = new UpdateUserInfoRequestModel();
            requestModel.Uid = GSLoginManager.getLoginUser().getUid();
            requestModel.NickName = activity.nickNameEdit.getText().toString().trim();

            if (activity.guidePath != null) {
                activity.guidePath = StrategyFileUtil.getGuideRootDir() + "guide_strategy.json";
                // The avatar is attached only when the user picked an image, as Base64 JPEG text
                // from encodeBitmap.
                if (activity.avatarBitmap != null) {
                    requestModel.Base64String = activity.encodeBitmap(activity.avatarBitmap);
                }
            }

            // The callback gets the trimmed name, which it writes to the local database on
            // success.
            GSApiManager.getInstance().updateUserInfo(requestModel, new SaveInfoCallback(this, activity.getApplicationContext(), newName));
        }
    }
}
