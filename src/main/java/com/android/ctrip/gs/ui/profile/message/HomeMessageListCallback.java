/*
 * Passes the message-center home list result to the presenter's center view: on success it ends
 * pull-to-refresh, shows the messages and hides the loading state.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.msgmodel.HomeMessageListResponseModel;

class HomeMessageListCallback extends GSApiCallback<HomeMessageListResponseModel>  {
    final MsgCenterPresenter presenter;
    final int msgType;

    HomeMessageListCallback(MsgCenterPresenter p,Context context,int mt){
        super(context);
        presenter = p;
        msgType = mt;
    }

    @Override
    protected void onSuccess(HomeMessageListResponseModel result) {
        presenter.centerView.finishRefresh();
        presenter.centerView.showMessages(result);
        presenter.centerView.hideLoading();
    }

    @Override
    protected void onError(int errorCode, String message) {
        // For message type 9 an error only hides the loading indicator; every other type replaces
        // the content with the error view.
        if (msgType == 9) {
            presenter.centerView.hideLoading();
        } else {
            presenter.centerView.showError();
        }
    }
}
