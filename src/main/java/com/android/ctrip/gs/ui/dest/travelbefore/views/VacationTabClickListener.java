/*
 * Vacation tab handler: on tap it records a vacation tracking event and opens the tour vacations
 * web page in the in-app web fragment under a fixed title.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

import java.util.Locale;

class VacationTabClickListener implements View.OnClickListener{
    final GSPoiTabView view;

    VacationTabClickListener(GSPoiTabView view){
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventSimple("c_gs_destinationvacation");

        // Casting the view's context requires it to be a FragmentActivity; the tracking event
        // above is sent first, so it is logged even if this throws.
        GSWebFragment.start((FragmentActivity) this.view.getContext(),
                String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/tour/vacations/index"), ""), "旅游度假");
    }
}
