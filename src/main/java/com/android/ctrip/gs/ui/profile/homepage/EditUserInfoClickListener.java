/*
 * Opens the user-info editor from the home page header. It passes the current avatar URL and a
 * nickname, and waits for a result with request code 100 in MyHomePage.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.ctrip.gs.ui.userInfoedit.GSUserInfoActivity;

import gs.business.retrofit2.models.GetUserInfoSummaryResponseModel;

/**homepage 编辑按钮的点击*/
class EditUserInfoClickListener implements View.OnClickListener{
    final MyHomePage page;
    final GetUserInfoSummaryResponseModel model;

    EditUserInfoClickListener(MyHomePage page, GetUserInfoSummaryResponseModel model) {
        this.page = page;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent userInfoIntent = new Intent(page, GSUserInfoActivity.class);
        userInfoIntent.putExtra("image_url",page.user.getUserIconUrl());
        userInfoIntent.putExtra("nickName",
                TextUtils.isEmpty(page.user.getNickName())?model.UserBase.NickName:page.user.getNickName());
        page.startActivityForResult(userInfoIntent,100);
    }

}
