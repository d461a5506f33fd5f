/*
 * Dispatches clicks from the travel home's entry views by view id. Each click logs an analytics
 * event and opens the matching journals list, web page, country overview or POI tab for the
 * fragment's city. The journals, trip and country entries log under "Country_Click" when the
 * fragment shows a country and under "Destination" otherwise. The other entries always log under
 * "Destination". One instance serves several views, and a view whose id is not handled does
 * nothing.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.home.country.GSCountryFragment;
import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.travels.reading.listView.GSTravelsListFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class HomeTravelClickListener implements View.OnClickListener{

    final GSHomeTravelFragment homeFragment;

    HomeTravelClickListener(GSHomeTravelFragment travelFragment) {
        homeFragment = travelFragment;
    }

    @Override
    public void onClick(View v) {
        // A new list is created on each click and filled only by the POI cases, which list the
        // types the tab screen should show.
        List<GSTTDPoiType> types = new ArrayList<GSTTDPoiType>();
        switch (v.getId()) {
            case R.id.travels_view:
                if (homeFragment.isCountry) {
                    GSCommonUtil.trackEventWithParams("Country_Click", "精选游记", "", "");
                } else {
                    GSCommonUtil.trackEventWithParams("Destination", "精选游记", "", "");
                }
                // The city id is cast to int for the journals list call.
                GSTravelsListFragment.openDistrictTravels(homeFragment.getActivity(), (int)homeFragment.cityModel.mDistrictId, homeFragment.cityModel.getmDistrictName());
                break;
            case R.id.trip_view:
                if (homeFragment.isCountry) {
                    GSCommonUtil.trackEventWithParams("Country_Click", "经典行程", "", "");
                } else {
                    GSCommonUtil.trackEventWithParams("Destination", "经典行程", "", "");
                }
                // Locale.US keeps the %d digits ASCII whatever the device locale is. %d also
                // requires the district id to be an integral value, or String.format throws.
                GSWebFragment.start(homeFragment.getActivity(),String.format(Locale.US,GSH5Url.getFullUrl("/webapp/you/journeys/%d.html"),homeFragment.
                        cityModel.mDistrictId),"行程");
                     
                break;
            case R.id.country_view:
                if (homeFragment.isCountry) {
                    GSCommonUtil.trackEventWithParams("Country_Click", "国家概览", "", "");
                } else {
                    GSCommonUtil.trackEventWithParams("Destination", "国家概览", "", "");
                }
                // Passes the city's name, English name and id to the country overview.
                GSCountryFragment.open(
                        homeFragment.getActivity(),
                        new GSCountryFragment.CountryInfor(homeFragment.cityModel.mDistrictName, homeFragment.cityModel.mDistrictEName, homeFragment.cityModel.mDistrictId));
                break;
            // The guide entry has no country variant of its event.
            case R.id.guide_view:
                GSCommonUtil.trackEventWithParams("Destination", "游玩指南", "", "");
                GSWebFragment.start(homeFragment.getActivity(),String.format(Locale.US,GSH5Url.getFullUrl("/WebApp/you/summary/%d.html"),homeFragment.
                        cityModel.mDistrictId),"游玩指南");
                break;
            case R.id.sight_point:
                GSCommonUtil.trackEventWithParams("Destination", "景点", "", "");
                types.add(GSTTDPoiType.SIGHT);
                // Every grid POI entry passes GSFromChannel.GRID4 as its source channel.
                GSTTDTabFragment.startTdd(
                        homeFragment.getActivity(),
                        types,
                        homeFragment.cityModel.mDistrictId,
                        GSFromChannel.GRID4);
                break;
            case R.id.hotel_point:
                GSCommonUtil.trackEventWithParams("Destination", "好酒店", "", "");
                // Unlike the other entries, the hotels page is keyed by homeModel's district id
                // rather than cityModel's, and it opens with an empty title.
                String url=String.format(Locale.US,GSH5Url.getFullUrl("/webapp/you/hotels/%d/hotkey.html"),homeFragment.homeModel.getmDistrictId());
                GSWebFragment.start(homeFragment.getActivity(),url,"");
                break;
            case R.id.food_point:
                GSCommonUtil.trackEventWithParams("Destination", "美食", "", "");
                // The food entry opens a tab screen covering both restaurant and food types. The
                // shopping entry below likewise pairs the shopping and goods types.
                types.add(GSTTDPoiType.RESTAURANT);
                types.add(GSTTDPoiType.FOOD);
                GSTTDTabFragment.startTdd(
                        homeFragment.getActivity(),
                        types,
                        homeFragment.cityModel.mDistrictId,
                        GSFromChannel.GRID4);
                break;
            case R.id.funny_point:
                GSCommonUtil.trackEventWithParams("Destination", "玩乐", "", "");
                types.add(GSTTDPoiType.FUNNY);
                GSTTDTabFragment.startTdd(
                        homeFragment.getActivity(),
                        types,
                        homeFragment.cityModel.mDistrictId,
                        GSFromChannel.GRID4);
                break;
            case R.id.shopping_view:
                GSCommonUtil.trackEventWithParams("Destination", "购物", "", "");
                types.add(GSTTDPoiType.SHOPPING);
                types.add(GSTTDPoiType.GOODS);
                GSTTDTabFragment.startTdd(
                        homeFragment.getActivity(),
                        types,
                        homeFragment.cityModel.mDistrictId,
                        GSFromChannel.GRID4);
                break;
        }
    }
}
