/*
 * Each viewed-history row gets its own listener bound to one saved city record; a click opens the
 * destination screen for that record's district id and logs c_vieweddestination, but does nothing
 * while the history view's activity is null.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;
import gs.business.model.db.GSCityHistoryEntity;

class HistoryItemClickListener implements View.OnClickListener{

    final GSHomeHistoryView historyView;
    final GSCityHistoryEntity historyEntity;
    HistoryItemClickListener(GSHomeHistoryView historyView,GSCityHistoryEntity historyEntity){
        this.historyView = historyView;
        this.historyEntity = historyEntity;
    }

    @Override
    public void onClick(View v) {
        if(historyView.activity != null){
            DestinationActivity.start(historyView.activity, historyEntity.getDistrictId().intValue());
            GSCommonUtil.trackEventSimple("c_vieweddestination");
        }
    }
}
