/*
 * Puts the home page back in the not-followed state after a successful unfollow. The button shows
 * the follow label, its click goes back to the follow listener, and the follower count drops by
 * one and is redrawn.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.widget.Toast;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.base.ResponseBean;

class UnfollowCallback extends Retrofit2Callback {
    final UnfollowClickListener owner;

    UnfollowCallback(UnfollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        ResponseBean bean = (ResponseBean) o;
        handleUnfollowResult(bean);
    }
    /**
     * The reply body is not read. A failure only shows a toast and leaves the button unchanged.
     */
    public void handleUnfollowResult(ResponseBean bean) {
        owner.page.followButton.setText("+关注");
        owner.page.followButton.setOnClickListener(owner.page.followClickListener);
        owner.page.followCount--;
        owner.page.showFollowCount(owner.page.followCount);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Toast.makeText(owner.page, "取消关注失败", Toast.LENGTH_SHORT).show();
    }
}
