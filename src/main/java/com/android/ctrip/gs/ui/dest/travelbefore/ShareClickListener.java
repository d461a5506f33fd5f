/*
 * Opens the share dialog for the district model captured at construction. The same buildShareText
 * result for the district name fills both text arguments, followed by the cover image URL and a
 * web URL built from the name and id.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;
import gs.business.utils.GSShareHelper;

class ShareClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final GetDistrictInfoForGsAppResponseModel model;

    ShareClickListener(final DestinationActivity activity, final GetDistrictInfoForGsAppResponseModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        GSShareHelper.showShareDialog(activity,
                activity.buildShareText(model.DistrictName),
                activity.buildShareText(model.DistrictName),
                model.DistrictCovImgUrl,
                activity.buildWebUrl(model.DistrictName, (int) model.DistrictId));
    }
}
