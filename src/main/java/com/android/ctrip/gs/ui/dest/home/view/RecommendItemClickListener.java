/*
 * Opens the destination screen for a tapped cell in a GSRecommendListAdatper grid row. It uses the
 * district id of the GSImageItemModel at the same index in the list that the adapter built. When
 * the adapter's destinationType is "World", it first logs a tracking event with the district name.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;
import gs.business.view.GSBaseActivity;

import java.util.ArrayList;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final GSRecommendListAdatper owner;
    final ArrayList districts;

    RecommendItemClickListener(GSRecommendListAdatper owner,ArrayList districts) {
        this.owner = owner;
        this.districts = districts;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(owner.destinationType.equals("World")){
            GSCommonUtil.trackEventWithParams("World_Click","\u76ee\u7684\u5730\u6761\u76ee",((GSImageItemModel)districts.get(i)).getmDistricName(),"");
        }
        // The adapter's context must be a GSBaseActivity for this cast. The district id is cast to
        // int before it is passed on.
        DestinationActivity.start((GSBaseActivity)(owner.context),(int)((GSImageItemModel)districts.get(i)).getmDistrictId());
    }
}
