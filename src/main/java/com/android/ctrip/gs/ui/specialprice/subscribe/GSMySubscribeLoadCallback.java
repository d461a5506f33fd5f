/*
 * Replaces the subscription fragment's list with the user's subscriptions, adds the footer row
 * through the fragment and refreshes the adapter. The footer is only added when at least one
 * subscription came back.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserSubscribeByUserIdResponseModel;

/**
 * Lists the user's subscriptions with the "add" footer, or the empty page when there are none.
 */
class GSMySubscribeLoadCallback extends GSApiCallback<GetUserSubscribeByUserIdResponseModel> {

    private final GSMySubscribeFragment fragment;

    GSMySubscribeLoadCallback(GSMySubscribeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetUserSubscribeByUserIdResponseModel model) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.subscribes.clear();
        // A null or empty list still notifies the adapter so the cleared rows disappear, then
        // shows the empty page instead of adding the footer.
        if (model.UserSubscribeList == null || model.UserSubscribeList.isEmpty()) {
            fragment.adapter.notifyDataSetChanged();
            fragment.showEmpty();
            return;
        }
        fragment.subscribes.addAll(model.UserSubscribeList);
        fragment.addFooter();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingLayout.hideLoading();
    }

    @Override
    protected void onError(int errorCode, String errorDescription) {
        // Errors are shown only while the view exists.
        if (fragment.getView() != null) {
            fragment.loadingLayout.showErrorCode(errorCode);
        }
    }
}
