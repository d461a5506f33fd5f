/*
 * Reacts to a location result by storing the located model in GSHomeController's static state and
 * resolving the home type from the located district id. It then requests matching home data:
 * LONGLIVE leads to a city-main request for that district, INTRAVELING to a district home request,
 * and any other type to no request. If location fails, it falls back to the fixed district id 2
 * and asks for city-main data.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoAddress;

import gs.business.model.GSHomeModel;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelRequestModel;
import gs.business.model.api.model.GetHomeCityMainForNewAppRequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.IGSLocalCallBack;

final class HomeLocateCallback implements IGSLocalCallBack {

    final Context context;
    HomeLocateCallback(Context context) {this.context = context;}

    @Override
    public void onLocationSuccess(GSHomeModel result, GeoAddress address) {
        GSHomeController.shouldReload = true;
        GSHomeController.currentModel = result;
        // The return value is ignored here, and the switch reads GSHomeController.homeType
        // instead.
        GSHomeController.resolveHomeType(CTLocatManager.getDistrictId());
        GSHomeController.currentModel.mHomeType = GSHomeController.homeType;
        switch (GSHomeController.homeType){
            case LONGLIVE:
                GetHomeCityMainForNewAppRequestModel request = new GetHomeCityMainForNewAppRequestModel();
                request.DistrictId = CTLocatManager.getDistrictId();
                GSHomeController.requestCityMain(context, request, false);
                break;
            case INTRAVELING:
                GetDistrictHomePageInfoInTravelRequestModel districtRequest = new GetDistrictHomePageInfoInTravelRequestModel();
                // The district request is sent with no fields set.
                GSHomeController.requestDistrictHome(context, districtRequest, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType failType) {
        GSHomeController.shouldReload = true;
        GSHomeController.currentModel = GSHomeModel.getHomeModelById(2L);
        // In this path the type comes from resolveHomeType's return value rather than from
        // homeType.
        GSHomeController.currentModel.mHomeType = GSHomeController.resolveHomeType(2L);
        GetHomeCityMainForNewAppRequestModel request = new GetHomeCityMainForNewAppRequestModel();
        request.DistrictId = 2L;
        GSHomeController.requestCityMain(context, request, false);
    }
}
