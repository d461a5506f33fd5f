/*
 * Resumes the comment flow after login. It keeps the place's id, value, type and name from
 * construction and, once the login result arrives, reopens the form through
 * GSCommentAddFragment.start with those same values.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.utils.login.GSLoginManager;

final class CommentLoginCallback implements GSLoginManager.loginCallback {
    final FragmentActivity activity;
    final long poiId;
    final long poiValue;
    final GSTTDPoiType poiType;
    final String poiName;

    CommentLoginCallback(FragmentActivity activity, long poiId, long poiValue, GSTTDPoiType poiType, String poiName) {
        this.activity = activity;
        this.poiId = poiId;
        this.poiValue = poiValue;
        this.poiType = poiType;
        this.poiName = poiName;
    }

    @Override
    public void onLoginResult(int code) {
        // Only RESULT_OK opens the form; any other code does nothing.
        if (Activity.RESULT_OK == code) {
            GSCommentAddFragment.start(activity, poiId, poiValue, poiType, poiName);
        }
    }
}
