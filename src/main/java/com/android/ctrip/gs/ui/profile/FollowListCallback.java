/*
 * Network callback for the follow list. On success it passes the loaded users and their count to
 * the owning child fragment; on failure it passes the status code and message to the fragment's
 * error handler.
 */
package com.android.ctrip.gs.ui.profile;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.newmodel25.GetFollowListForAppResponseModel;

class FollowListCallback extends Retrofit2Callback {
    final GSGuanZhuFenSiFollowChildFragment fragment;

    FollowListCallback(GSGuanZhuFenSiFollowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object model) {
        // The cast assumes the response is a follow-list model; any other type throws
        // ClassCastException here.
        onFollowListLoaded((GetFollowListForAppResponseModel) model);
    }

    public void onFollowListLoaded(GetFollowListForAppResponseModel model) {
        // A null response is dropped: neither onListLoaded nor onLoadError is called, so the
        // fragment gets no signal.
        if (model != null) {
            fragment.onListLoaded(model.FollowUserList, model.FollowCount);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        fragment.onLoadError(statusCode, message);
    }
}
