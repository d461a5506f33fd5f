/*
 * Each travel-note entry gets a listener bound to its Result; a click puts that Result in a Bundle
 * under the key "model", navigates through BusinessBus to the GSApps/OldTravelNote route, and then
 * logs c_headlinescontent.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.common.bus.BusinessBus;
import gs.business.model.api.model.newmodel.Result;

class TravelNoteClickListener implements View.OnClickListener {

    final GSHomeTravelView travelView;
    final Result result;
    final Activity activity;

    TravelNoteClickListener(GSHomeTravelView travelView,Result result,Activity activity){
        this.travelView = travelView;
        this.result = result;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The receiving screen must read the Result back under this same "model" key.
        bundle.putSerializable("model", result);
        BusinessBus.navigate(this.activity,
                "GSApps/OldTravelNote", bundle);
        GSCommonUtil.trackEventSimple("c_headlinescontent");
    }
}
