/*
 * Opens the home page of the user a list row shows, passing the list fragment's activity and the
 * user's ClientAuth. The adapter attaches this listener only when the user's base info is present,
 * so UserBase is non-null here.
 */
package com.android.ctrip.gs.ui.profile;

import android.view.View;

import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;

import gs.business.retrofit2.models.newmodel25.FriendUserList;

class FollowUserClickListener implements View.OnClickListener {

    final FriendUserList user;
    final FollowListAdapter adapter;

    FollowUserClickListener(FollowListAdapter adapter, FriendUserList user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        MyHomePage.start(adapter.fragment.activity,user.UserBase.ClientAuth);
    }
}
