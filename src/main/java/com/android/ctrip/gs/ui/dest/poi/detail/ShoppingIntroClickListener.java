/*
 * Opens the shopping place's web introduction page when the introduction area is tapped. It skips
 * repeat taps and logs a click statistic first, taking the id from the detail held by the
 * ellipsize listener.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.utils.CheckDoubleClick;

import java.util.Locale;

class ShoppingIntroClickListener implements View.OnClickListener {
    final ShoppingEllipsizeListener parent;

    ShoppingIntroClickListener(ShoppingEllipsizeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.SHOPPING, "购物简介", "", "");
            // Detail Id 42 fills %d so the path ends in shops/42-intro.html.
            String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/shops/%d-intro.html"), parent.detail.Id);
            GSWebFragment.start(parent.fragment.getActivity(), url, "");
        }
    }
}
