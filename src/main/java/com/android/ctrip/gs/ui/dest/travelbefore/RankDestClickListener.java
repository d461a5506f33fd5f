/*
 * Click handler for one ranked-destination tile. Unless CommonCheckUtil reports a double click, it
 * opens DestinationActivity for that tile's district, using the activity held by the parent
 * callback.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import gs.business.model.api.model.RankDestInfo;

import ctrip.android.strategy.util.CommonCheckUtil;

class RankDestClickListener implements View.OnClickListener {
    final RankDestCallback parentCallback;
    final RankDestInfo destInfo;

    RankDestClickListener(RankDestCallback parentCallback, RankDestInfo destInfo) {
        this.parentCallback = parentCallback;
        this.destInfo = destInfo;
    }

    @Override
    public void onClick(View view) {
        if (!CommonCheckUtil.isDoubleClick()) {
            // DistrictId is narrowed to int by this cast.
            DestinationActivity.start(parentCallback.activity, (int) destInfo.DistrictId);
        }
    }
}
