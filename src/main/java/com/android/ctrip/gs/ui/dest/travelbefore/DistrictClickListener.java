package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;

class DistrictClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final GetDistrictInfoForGsAppResponseModel model;

    DistrictClickListener(final DestinationActivity activity, final GetDistrictInfoForGsAppResponseModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens only when the district has no images and pageState is PAGE_STATE_CITY.
        // Other states open the page even with zero images.
        if (model.ImageCount != 0 || activity.pageState != DestinationActivity.PAGE_STATE_CITY) {
            // Districts with sight images use the multi-photo URL, which also takes whether
            // pageState is PAGE_STATE_CITY.
            if (model.HasSightImages) {
                GSWebFragment.start(activity, DestinationActivity.toH5Url(
                        GSH5Url
                                .getPhotosUrl(model.DistrictEName, model.DistrictName, (int) model.DistrictId, activity.pageState == DestinationActivity.PAGE_STATE_CITY)), "");
            } else {
                GSWebFragment.start(activity, DestinationActivity.toH5Url(
                        GSH5Url
                                .getPhotoUrl(model.DistrictEName, model.DistrictName, (int) model.DistrictId)), "");
            }
        }
    }
}
