/*
 * Handles a tap on one row of the location list: it returns that row's LocationInfo to the caller
 * through finishWithResult, then logs one of four action names.
 */
package com.ctrip.gs.note.writestory.holders.location;

import android.text.TextUtils;
import android.view.View;

import gs.business.common.TraceUtil;

class ItemClickListener implements View.OnClickListener {
    final LocationChooseActivity.LocationAdapter adapter;
    final int position;

    ItemClickListener(LocationChooseActivity.LocationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast straight to LocationChooseActivity, so the adapter must be
        // built with that activity as its context, as LocationSearchCallback does.
        LocationChooseActivity activity = (LocationChooseActivity) adapter.context;
        if (activity != null) {
            activity.finishWithResult(adapter.getLocation(position));
            // poiType 4 picks the _city names and any other value the _POI names; an empty keyword
            // then picks recommend and a typed one picks search.
            if (adapter.getLocation(position).poiType == 4) {
                if (TextUtils.isEmpty(activity.criteria.keyword)) {
                    TraceUtil.logAction("c_recommend_city");
                } else {
                    TraceUtil.logAction("c_search_city");
                }
            } else {
                if (TextUtils.isEmpty(activity.criteria.keyword)) {
                    TraceUtil.logAction("c_recommend_POI");
                } else {
                    TraceUtil.logAction("c_search_POI");
                }
            }
        }
    }
}
