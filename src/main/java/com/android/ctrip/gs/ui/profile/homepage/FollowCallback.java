/*
 * Applies a successful follow to MyHomePage. The button reads as followed, its click now goes to
 * the unfollow listener, and the follower count rises by one and is redrawn.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.widget.Toast;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.base.ResponseBean;

/**
 * 关注回调
 * */
class FollowCallback extends Retrofit2Callback {
    final FollowClickListener owner;

    FollowCallback(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        ResponseBean bean = (ResponseBean) o;
        handleFollowResult(bean);
    }
    /**
     * The response body is not inspected; any success reply counts as followed.
     */
    public void handleFollowResult(ResponseBean bean) {
        owner.page.followButton.setText("已关注");
        owner.page.followButton.setOnClickListener(owner.page.unfollowClickListener);
        owner.page.followCount++;
        owner.page.showFollowCount(owner.page.followCount);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Toast.makeText(owner.page, "添加关注失败", Toast.LENGTH_SHORT).show();
    }
}
