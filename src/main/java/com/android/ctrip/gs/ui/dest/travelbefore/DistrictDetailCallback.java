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
        // entry is read: PageType 400 gives pageState 99 and the city page code, anything else
        // gives 100.
        if (getDistrictDetailResponseModel.Result != null && getDistrictDetailResponseModel.Result.size() > 0) {
            activity.pageState = getDistrictDetailResponseModel.Result.get(0).PageType == 400L ? 99 : 100;
            activity.PageCode = activity.pageState == 99 ? "GsApp_Place_City_Home" : "GsApp_Place_Country_Home";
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
