package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.IsNewUserByClientTokenResponseModel;

/**
 * Shows or hides the new-user entry on the home view, based on the server's answer.
 */
class NewUserCallback extends GSApiCallback<IsNewUserByClientTokenResponseModel> {
    private final PHome home;

    NewUserCallback(PHome home, Context context) {
        super(context);
        this.home = home;
    }
    @Override
    protected void onSuccess(IsNewUserByClientTokenResponseModel result) {
        // A null result counts as not new and hides the entry.
        if (result != null && result.IsNewUser) {
            home.view.showNewUserEntry();
        } else {
            home.view.hideNewUserEntry();
        }
    }

    /**
     * Failures leave the entry in whatever state it already had.
     */
    @Override
    protected void onError(int status, String description) {
    }
}
