/*
 * On tap, records a flight tracking event and opens the flight search page in the in-app web
 * fragment under a fixed title.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

import java.util.Locale;

class FlightTabClickListener implements View.OnClickListener {
    final GSPoiTabView view;

    FlightTabClickListener(GSPoiTabView view){
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventSimple("c_gs_destinationflight");

        // The owning view's context must be a FragmentActivity for this cast; tracking runs first,
        // so it is recorded even if this step fails.
        GSWebFragment.start((FragmentActivity) this.view.getContext(),
                String.format(Locale.getDefault(),
                GSH5Url.getFullUrl("/html5/flight/matrix.html?popup=close&autoawaken=close&seo=0"), ""),
                "机票预订");
    }
}
