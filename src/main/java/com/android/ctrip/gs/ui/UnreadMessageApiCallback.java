/*
 * Shows or hides the message tab's red dot based on the server's is-new result; errors leave the
 * dot as it was.
 */
package com.android.ctrip.gs.ui;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.msgmodel.MessageIsNewResponseModel;

class UnreadMessageApiCallback extends GSApiCallback<MessageIsNewResponseModel> {

    final GSMainFragmentsAssistant assistant;

    UnreadMessageApiCallback(GSMainFragmentsAssistant assistant, Context context){
        super(context);
        this.assistant = assistant;
    }

    @Override
    protected void onSuccess(MessageIsNewResponseModel model) {
        if (model != null && model.ResultInfo != null) {
            // The dot view is null-checked before use; Result true makes it VISIBLE, and false
            // makes it GONE.
            if (assistant.msgRedPoint != null) {
                assistant.msgRedPoint.setVisibility(model.ResultInfo.Result ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {

    }
}
