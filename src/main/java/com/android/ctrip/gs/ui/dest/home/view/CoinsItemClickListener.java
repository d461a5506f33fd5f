/*
 * Each grid cell gets its own listener holding a fixed position value; a click logs the c_gocity
 * event and then opens the destination screen, passing that stored position as the int argument.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;

class CoinsItemClickListener implements View.OnClickListener{

    final GSHomeCoinsGridView gridView;
    final int position;
    CoinsItemClickListener(GSHomeCoinsGridView gridView,int position){
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("c_gocity");
        DestinationActivity.start(gridView.activity,this.position);
    }
}
