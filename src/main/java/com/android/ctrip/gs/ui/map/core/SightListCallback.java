/*
 * Receives the sight list requested by GSGaodeMapActivity.requestSightList. Non-empty results are
 * converted to POIs, appended to poiList and announced to mapHelper. An empty result is silently
 * ignored, and an error shows a retry dialog whose retry requests the list again.
 */
package com.android.ctrip.gs.ui.map.core;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.map.helper.GSMapCommon;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.utils.GSDialogHelper;

class SightListCallback extends GSApiCallback<GetSightListForAPP620ResponseModel> {
    final GSGaodeMapActivity activity;

    SightListCallback(GSGaodeMapActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetSightListForAPP620ResponseModel data) {
        // Results arriving after the activity started finishing are ignored.
        if (activity != null && !activity.isFinishing()) {
            if (data != null && data.SightList != null && data.SightList.size() > 0) {
                activity.poiList.addAll(GSMapCommon.fromSightList(data.SightList));
                if (activity.poiList.size() > 0) {
                    // Relies on mapHelper existing; loadCacheData creates it before it sends this
                    // request.
                    activity.mapHelper.onDataChanged();
                }
            }
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        if (activity != null && !activity.isFinishing()) {
            GSDialogHelper.showTwoButtonDialogCancelable(activity, "加载失败", activity.getString(R.string.retry), activity.getString(R.string.yes_i_konw), new SightRetryListener(this), true);
        }
    }
}
