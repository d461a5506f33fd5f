/*
 * Handles the booking shortcuts on the home page by view id. Each of the five handled ids records
 * its own tracking event, builds a full H5 address from a site path and opens it in GSWebFragment
 * with a matching title.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

import java.util.Locale;

class ServiceEntryClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;

    ServiceEntryClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any other id matches no case and falls out of the switch with no effect.
        switch (view.getId()) {
            case R.id.flight_home:
                GSCommonUtil.trackEventWithParams("index-flight", "机票预订", "", "");
                // The result of GSH5Url.getFullUrl is used as a format pattern with one empty
                // argument: a %s in it becomes empty text, and without a placeholder the extra
                // argument is ignored.
                String url1 = String.format(Locale.getDefault(), GSH5Url.getFullUrl("/html5/flight/matrix.html"), "");
                GSWebFragment.start(fragment.getActivity(), url1, "机票预订");
                break;
            case R.id.hotel_home:
                GSCommonUtil.trackEventWithParams("index-hotel", "酒店预订", "", "");
                String url2 = String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/hotel/"), "");
                GSWebFragment.start(fragment.getActivity(), url2, "酒店预订");
                break;
            case R.id.vacation_home:
                GSCommonUtil.trackEventWithParams("index-vacations", "旅游度假", "", "");
                String url3 = String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/tour/vacations/index"), "");
                GSWebFragment.start(fragment.getActivity(), url3, "旅游度假");
                break;
            case R.id.train_home:
                GSCommonUtil.trackEventWithParams("index-train", "火车票", "", "");
                String url4 = String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/train/"), "");
                GSWebFragment.start(fragment.getActivity(), url4, "火车票");
                break;
            case R.id.bus_home:
                GSCommonUtil.trackEventWithParams("index-bus", "汽车票", "", "");
                String url5 = String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/bus/"), "");
                GSWebFragment.start(fragment.getActivity(), url5, "汽车票");
                break;
        }
    }
}
