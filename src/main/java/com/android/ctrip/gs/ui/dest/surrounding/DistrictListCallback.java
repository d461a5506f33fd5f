/*
 * Handles the nearby-district response for GSHotSurroundingListFragment by writing straight into
 * that fragment's package-visible loadingLayout, adapter and listView. Success converts the
 * results and adds them to the adapter, and error shows the exception view.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetDistrictListForAppResponseModel;

class DistrictListCallback extends GSApiCallback<GetDistrictListForAppResponseModel> {
    final GSHotSurroundingListFragment fragment;

    DistrictListCallback(GSHotSurroundingListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetDistrictListForAppResponseModel response) {
        // A null response leaves the loading view showing and changes nothing else.
        if (response != null) {
            this.fragment.loadingLayout.hideLoadingView();
            this.fragment.adapter.addAll(this.fragment.toSurroundingModels(response.Result));
            // getCount covers everything in the adapter after addAll, including rows added by an
            // earlier load.
            if (this.fragment.adapter.getCount() == 0) {
                this.fragment.loadingLayout.showEmptyView();
                this.fragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
            } else {
                // Row clicks are enabled only when there are items, and ItemClickListener reaches
                // the fragment through this callback.
                this.fragment.listView.setOnItemClickListener(new ItemClickListener(this));
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        this.fragment.loadingLayout.showExceptionView();
    }
}
