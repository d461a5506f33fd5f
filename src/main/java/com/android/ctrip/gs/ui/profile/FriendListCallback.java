/*
 * Network callback for the friend list. On success it passes the loaded users and their count to
 * the owning child fragment; on failure it passes the status code and message to the fragment's
 * error handler.
 */
package com.android.ctrip.gs.ui.profile;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.newmodel25.GetFriendListForAppResponseModel;

class FriendListCallback extends Retrofit2Callback {
    final GSGuanZhuFenSiFollowChildFragment fragment;

    FriendListCallback(GSGuanZhuFenSiFollowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object model) {
        // The cast assumes the response is a friend-list model; any other type throws
        // ClassCastException here.
        onFriendListLoaded((GetFriendListForAppResponseModel) model);
    }

    public void onFriendListLoaded(GetFriendListForAppResponseModel model) {
        // A null response is dropped: neither onListLoaded nor onLoadError is called, so the
        // fragment gets no signal.
        if (model != null) {
            fragment.onListLoaded(model.FriendUserList, model.FriendCount);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        fragment.onLoadError(statusCode, message);
    }
}
