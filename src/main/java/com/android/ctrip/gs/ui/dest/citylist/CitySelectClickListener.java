/*
 * Handles clicks on the city picker's two tabs and its search box. A tab click moves the focus
 * text style and background to that tab, clears the other, and jumps the pager without animation.
 * A search click logs an event and opens search.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.search.GSSearchFragment;

import gs.business.common.GSCommonUtil;

class CitySelectClickListener implements View.OnClickListener {

    final GSCitySelectFragment selectFragment;

    CitySelectClickListener(GSCitySelectFragment f) {
        this.selectFragment = f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.china) {
            selectFragment.abroadTab.setTextAppearance(selectFragment
                    .getActivity(), R.style.citytabTextNormalStyle);
            selectFragment.chinaTab.setTextAppearance(selectFragment.getActivity(),
                    R.style.citytabTextFocusStyle);
            selectFragment.chinaTab.setBackgroundResource(R.drawable.citytab_normal);
            selectFragment.abroadTab.setBackgroundResource(R.color.transparent);
            // Page 0 holds the domestic list and page 1 the overseas one, matching the pager
            // adapter's page order.
            selectFragment.viewPager.setCurrentItem(0, false);
        } else if (id == R.id.abroad) {
            selectFragment.chinaTab.setTextAppearance(selectFragment
                    .getActivity(), R.style.citytabTextNormalStyle);
            selectFragment.abroadTab.setTextAppearance(selectFragment.getActivity(),
                    R.style.citytabTextFocusStyle);
            selectFragment.abroadTab.setBackgroundResource(R.drawable.citytab_normal);
            selectFragment.chinaTab.setBackgroundResource(R.color.transparent);
            selectFragment.viewPager.setCurrentItem(1, false);
        } else if (id == R.id.gs_search_tv) {
            GSCommonUtil.trackEventWithParams("Destination_Click", "搜索", "", "");
            // In city-only mode search is shown through the fragment manager; otherwise a typed
            // search is started from the activity.
            if (selectFragment.cityModelOnly) {
                GSSearchFragment.showSearch(selectFragment.getFragmentManager());
            } else {
                GSSearchFragment.startTypedSearch(selectFragment.getActivity());
            }

        }
    }
}
