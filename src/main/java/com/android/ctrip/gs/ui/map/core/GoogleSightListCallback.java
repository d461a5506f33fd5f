/*
 * Receives the sight list for GSGoogleJSMapActivity. Non-empty results are converted to POIs,
 * appended to poiList and sightItems, drawn as markers, and the map is fitted to them. An empty
 * result shows a toast, and an error shows a retry dialog whose retry calls requestSightList
 * again.
 */
package com.android.ctrip.gs.ui.map.core;

import android.content.Context;
import android.widget.Toast;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.map.helper.GSMapCommon;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.utils.GSDialogHelper;

class GoogleSightListCallback extends GSApiCallback<GetSightListForAPP620ResponseModel> {
    final GSGoogleJSMapActivity activity;

    GoogleSightListCallback(GSGoogleJSMapActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetSightListForAPP620ResponseModel data) {
        // Results arriving after the activity started finishing are ignored.
        if (activity != null && !activity.isFinishing()) {
            if (data != null && data.SightList != null && data.SightList.size() > 0) {
                activity.poiList.addAll(GSMapCommon.fromSightList(data.SightList));
                // Copies the whole poiList, not only the new sights. For example, 2 existing POIs
                // plus 10 new ones add 12 items to sightItems.
                activity.sightItems.addAll(activity.poiList);

                if (activity.poiList.size() > 0) {
                    activity.addMarkers();
                    activity.fitMapToPois();
                }
            } else {
                Toast.makeText(activity, "该目的地没有结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        if (activity != null && !activity.isFinishing()) {
            GSDialogHelper.showTwoButtonDialogCancelable(activity, "加载失败", activity.getString(R.string.retry), activity.getString(R.string.yes_i_konw), new GoogleRetryListener(this), true);
        }
    }
}
