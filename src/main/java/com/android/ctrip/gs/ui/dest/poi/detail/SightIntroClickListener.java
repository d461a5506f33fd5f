/*
 * Opens the web intro page for a sight or resort when the truncated description is tapped. It
 * skips repeat taps and logs a statistic under the fragment's own POI type.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.utils.CheckDoubleClick;

import java.util.Locale;

class SightIntroClickListener implements View.OnClickListener {
    final SightEllipsizeListener parent;

    SightIntroClickListener(SightEllipsizeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            // Only the SIGHT type uses the sight path with the district name as a query, and any
            // other type uses the resort path. District 2, id 100 and name X give
            // sight/intro/2/100.html?DistrictName=X, or else resort/intro/2/100.html.
            String url =
                parent.fragment.poiType == GSTTDPoiType.SIGHT ?
                    String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/sight/intro/%d/%d.html?DistrictName=%s"), parent.fragment.poiDetail.districtId, parent.fragment.poiDetail.id,
                        parent.fragment.poiDetail.name) :
                    String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/resort/intro/%d/%d.html"), parent.fragment.poiDetail.districtId, parent.fragment.poiDetail.id);

            GSTTDRuleUtil.setPoiDetailClickTaceStr(parent.fragment.poiType, "更多信息", "", "");
            GSWebFragment.start(parent.fragment.getActivity(), url, "");
        }
    }
}
