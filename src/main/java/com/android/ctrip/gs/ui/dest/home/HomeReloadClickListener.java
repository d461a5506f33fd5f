/*
 * Retries loading the travel home after a failure by first showing the loading view. If the "NEW"
 * argument is true, it clears the cached "HomeModel" and reloads the district page through the
 * fragment. If there is no "NEW" argument, it goes through GSHomeController.loadHome instead.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Bundle;
import android.view.View;

import gs.business.common.CacheBean;
import gs.business.model.GSHomeModel;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelRequestModel;

class HomeReloadClickListener implements View.OnClickListener{

    final GSHomeTravelFragment fragment;

    HomeReloadClickListener(GSHomeTravelFragment travelFragment) {
        fragment = travelFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.showLoadingView();
        Bundle bundle = fragment.getArguments();
        // A "NEW" argument set to false leaves only the loading view shown, and no request is
        // started.
        if(bundle.containsKey("NEW")){
            if(bundle.getBoolean("NEW")){
                fragment.loadingLayout.showLoadingView();
                CacheBean.remove("HomeModel");
                GetDistrictHomePageInfoInTravelRequestModel model = new GetDistrictHomePageInfoInTravelRequestModel();
                model.DistrictId = fragment.homeModel.getmDistrictId();
                fragment.loadHomePage(fragment.getActivity(), model);
            }
        }else{
            GSHomeController.loadHome(fragment.getActivity(), fragment.homeModel.getmDistrictId(), GSHomeController.resolveHomeType(fragment.homeModel.getmDistrictId())==GSHomeModel.HomeType.LONGLIVE);
        }
        
    }
}
