/*
 * Resumes a collect tap that needed a login. When the login result is Activity.RESULT_OK, it
 * records the tap and asks the owning listener's fragment to toggle the collect state for the ids
 * that listener holds.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.app.Activity;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.utils.login.GSLoginManager;

class CollectLoginCallback implements GSLoginManager.loginCallback {
    final GSPOIDetailFragment.CollectClickListener owner;
    CollectLoginCallback(GSPOIDetailFragment.CollectClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onLoginResult(int result) {
        // Only RESULT_OK continues. Any other result drops the click without logging it.
        if (result == Activity.RESULT_OK) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(owner.fragment.poiType, "收藏", "", "");
            // The fragment's collected flag is read when the login finishes, not when the button
            // was tapped, so any change made meanwhile is what gets toggled.
            owner.fragment.toggleCollect(owner.fragment.collected, owner.poiId, owner.typeId, owner.bizId);
        }
    }
}
