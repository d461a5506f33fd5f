/*
 * Routes a click on one highlight row by the item's ResourceType. Restaurant, sight, shop and
 * entertainment items open the POI detail screen with the matching GSTTDPoiType, name and id, and
 * a district opens DestinationActivity with its id. Hotel, transport, activity and unknown types
 * do nothing. The activity is taken from the view holder's adapter.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.model.api.model.HighlightList_;

class HighlightClickListener implements View.OnClickListener {
    final GSCountryHighLightAdapter.HighLightViewHolder holder;
    final HighlightList_ item;

    HighlightClickListener(GSCountryHighLightAdapter.HighLightViewHolder holder,
            HighlightList_ item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String type = item.ResourceType;
        // Matching is case-sensitive with the constant on the left, so a null ResourceType falls
        // through every branch without throwing.
        if ("HOTEL".equals(type)) {

        } else if ("RESTAURANT".equals(type)) {
            GSPOIDetailFragment.openPoiDetail(holder.adapter.activity,
                    GSTTDPoiType.RESTAURANT.poiType, item.ResourceName,
                    item.ResourceId);
        } else if ("SIGHT".equals(type)) {
            GSPOIDetailFragment.openPoiDetail(holder.adapter.activity,
                    GSTTDPoiType.SIGHT.poiType, item.ResourceName,
                    item.ResourceId);
        } else if ("DISTRICT".equals(type)) {
            // The long resource id is narrowed to int here, so only its low 32 bits are passed.
            DestinationActivity.start(holder.adapter.activity, (int) item.ResourceId);
        } else if ("SHOP".equals(type)) {
            GSPOIDetailFragment.openPoiDetail(holder.adapter.activity,
                    GSTTDPoiType.SHOPPING.poiType, item.ResourceName,
                    item.ResourceId);
        } else if ("ENTERTAINMENT".equals(type)) {
            GSPOIDetailFragment.openPoiDetail(holder.adapter.activity,
                    GSTTDPoiType.FUNNY.poiType, item.ResourceName,
                    item.ResourceId);
        } else if ("AIRPORT".equals(type)
                || "PORT".equals(type)
                || "RAILWAYSTATION".equals(type)
                || "BUSSTATION".equals(type)) {

        } else if ("ACTIVITIES".equals(type)) {

        }
    }
}
