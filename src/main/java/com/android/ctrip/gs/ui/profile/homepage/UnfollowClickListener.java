/*
 * Sends an unfollow request for the shown user, identified by the page's clientAuth.
 * UnfollowCallback restores the follow button and count on success, so the follow and unfollow
 * listeners take turns on one button.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.FriendRequestModel;

/**用户的取关按钮点击*/
class UnfollowClickListener implements View.OnClickListener{
    final MyHomePage page;

    UnfollowClickListener(MyHomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        FriendRequestModel requestModel = new FriendRequestModel();
        requestModel.UserClientAuth = page.clientAuth;
        ServiceGenerator.generate()
                        .deleteFriendForApp(requestModel).enqueue(new UnfollowCallback(this));
    }

}
