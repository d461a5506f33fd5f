/*
 * Passes loaded icon targets to PHome. On error, it pauses 500 ms and reloads PHome's main data
 * while PHome.loadCount is at most 10.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;

class IconTargetCallback extends GSApiCallback<GetIconTargetListResponseModel> {
    private final PHome home;

    IconTargetCallback(PHome home, Context context) {
        super(context);
        this.home = home;
    }

    @Override
    protected void onSuccess(GetIconTargetListResponseModel result) {
        home.onIconsLoaded(result);
    }

    @Override
    protected void onError(int status, String description) {
        if (home.loadCount <= 10) {
            try {
                // The sleep blocks whichever thread delivers the error. loadCount rises only after
                // loadMainData returns, and an interrupt skips both the reload and the increment.
                Thread.sleep(500L);
                home.loadMainData();
                home.loadCount++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
