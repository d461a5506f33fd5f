/*
 * Fills GSTravelsDetailFragmentActivity from the travel-detail reply: the first entry of Result
 * feeds the title, header and bottom bar, while the whole reply is parsed into the activity's view
 * model, whose items fill the adapter. A request error turns the loading view into an exception
 * view for the error code.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.content.Context;

import com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.Result_;

class TravelDetailCallback extends GSApiCallback<GetTravelDetailForMobileResponseModel> {

    final GSTravelsDetailFragmentActivity activity;

    TravelDetailCallback(GSTravelsDetailFragmentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetTravelDetailForMobileResponseModel data) {
        // A null or empty reply neither hides the loading view nor shows the exception view.
        if (data != null && data.Result != null && !data.Result.isEmpty()) {
            Result_ result = data.Result.get(0);
            activity.viewModel = GSTravelsDetailDataParseHelper.parseDetail(data);
            activity.adapter.addAll(activity.viewModel.items);
            activity.adapter.setDetailViewModel(activity.viewModel);
            activity.title.bindData(result);
            activity.header.bindData(result, activity.viewModel.items);
            activity.bottomBar.bindData(result, activity.viewModel.items);
            activity.loadingView.hideLoadingView();
        }
    }

    @Override
    protected void onError(int code, String msg) {
        activity.loadingView.showExceptionView(code);
    }
}
