/*
 * Sends a follow request for the shown user, identified by the page's clientAuth. FollowCallback
 * updates the button and the count when the server answers.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.FriendRequestModel;

/**关注按钮的点击*/
class FollowClickListener implements View.OnClickListener{
    final MyHomePage page;

    FollowClickListener(MyHomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        FriendRequestModel request = new FriendRequestModel();
        request.UserClientAuth = page.clientAuth;
        ServiceGenerator.generate()
                        .addFriendForApp(request).enqueue(new FollowCallback(this));
    }

}
