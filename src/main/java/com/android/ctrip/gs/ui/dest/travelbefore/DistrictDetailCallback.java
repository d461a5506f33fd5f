package com.android.ctrip.gs.ui.dest.travelbefore;

import android.content.Context;

import gs.business.common.TraceUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GetDistrictDetailResponseModel;

class DistrictDetailCallback extends GSApiCallback<GetDistrictDetailResponseModel> {
    final DestinationActivity activity;

    DistrictDetailCallback(final DestinationActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetDistrictDetailResponseModel getDistrictDetailResponseModel) {
        // A null or empty Result changes nothing, and no exception view is shown. Only the first
        // entry is read: PageType 400 gives PAGE_STATE_CITY and the city page code, anything else
        // gives PAGE_STATE_COUNTRY.
        if (getDistrictDetailResponseModel.Result != null && getDistrictDetailResponseModel.Result.size() > 0) {
            activity.pageState = getDistrictDetailResponseModel.Result.get(0).PageType == 400L ? DestinationActivity.PAGE_STATE_CITY : DestinationActivity.PAGE_STATE_COUNTRY;
            activity.PageCode = activity.pageState == DestinationActivity.PAGE_STATE_CITY ? "GsApp_Place_City_Home" : "GsApp_Place_Country_Home";
            TraceUtil.logSimpleAction(activity.PageCode);
            // These steps run only after pageState is set, and listeners such as
            // DistrictClickListener read it.
            activity.adjustHeaderHeight();
            activity.setListeners();
            activity.requestDistrictInfo();
            activity.setupRefresh();
        }
    }

    @Override
    protected void onError(int errno, String errmsg) {
        // Any failure swaps the page for the exception view.
        activity.loadingLayout.showExceptionView();
    }
}
