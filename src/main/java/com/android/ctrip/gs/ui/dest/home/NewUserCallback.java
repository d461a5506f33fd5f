package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.IsNewUserByClientTokenResponseModel;

/**
 * Shows the red-packet entry to a new user and the check-in entry to anyone else, as the
 * red-packet status answers.
 */
class NewUserCallback extends GSApiCallback<IsNewUserByClientTokenResponseModel> {
    private final PHome home;

    NewUserCallback(PHome home, Context context) {
        super(context);
        this.home = home;
    }
    @Override
    protected void onSuccess(IsNewUserByClientTokenResponseModel result) {
        // A null result counts as not new.
        if (result != null && result.IsNewUser) {
            home.view.showRedPacket();
        } else {
            home.view.showRedPacketWithClick();
        }
    }

    /**
     * Failures leave the entry in whatever state it already had.
     */
    @Override
    protected void onError(int status, String description) {
    }
}
