/*
 * Receives the location service's answer for one request and turns it into the picker's list and
 * view state. An empty placeList shows the not-found state; otherwise each PlaceInfo becomes a
 * LocationInfo, the list gets a new LocationAdapter, and the state is chosen from the shared
 * criteria's keyword and coordinates.
 */
package com.ctrip.gs.note.writestory.holders.location;

import android.text.TextUtils;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetLocationResponseModel;
import gs.business.retrofit2.models.newmodel25.PlaceInfo;

import java.util.ArrayList;
import java.util.List;

class LocationSearchCallback extends Retrofit2Callback {
    final LocationChooseActivity.SearchCriteria criteria;
    final LocationChooseActivity activity;

    LocationSearchCallback(LocationChooseActivity activity, LocationChooseActivity.SearchCriteria criteria) {
        this.activity = activity;
        this.criteria = criteria;
    }


    @Override
    public void onSuccess(Object model) {
        // handleResponse reads body.placeList directly, so the response and its list must be
        // non-null.
        handleResponse(((GetLocationResponseModel) model));
    }

    public void handleResponse(GetLocationResponseModel body) {
        if (body.placeList.size() == 0) {
            // The previous adapter stays set, but this state hides the list.
            activity.showState(LocationChooseActivity.BodyState.SEARCH_UNAVAILABLE);
        } else {
            List<LocationChooseActivity.LocationInfo> locations = new ArrayList<>();
            //返回值转换为页面值
            for (PlaceInfo placeInfo : body.placeList) {
                // Each entry needs a non-null districtInfo; placeType becomes poiType, which
                // LocationViewHolder and ItemClickListener test against 4.
                LocationChooseActivity.LocationInfo location = new LocationChooseActivity.LocationInfo(placeInfo.businessId,
                        placeInfo.name,
                        placeInfo.poiId,
                        placeInfo.placeType,
                        placeInfo.districtInfo.districtId,
                        placeInfo.districtInfo.districtName,
                        placeInfo.address);
                locations.add(location);
            }

            //显示列表
            activity.resultList.setAdapter(new LocationChooseActivity.LocationAdapter(activity, locations));

            //列表展示
            if (TextUtils.isEmpty(criteria.keyword)) {
                if (criteria.hasLocation()) {
                    activity.showState(LocationChooseActivity.BodyState.INIT_LOCATION);
                } else {
                    activity.showState(LocationChooseActivity.BodyState.INIT_NO_LOCATION);
                }

            } else {
                activity.showState(LocationChooseActivity.BodyState.SEARCH_AVAILABLE);
            }
        }

    }

    @Override
    public void onFailure(int code, String error) {

    }
}
