/*
 * Turns a tap on a city-history row into opening that city's guide through a fresh
 * StrategyLauncher, using the fragment's activity.
 */
package ctrip.android.strategy;

import android.view.View;
import android.widget.AdapterView;

import gs.business.model.api.model.CyWikiCityModel;

/**
 * A city from the search history opens its guide; the footer row is no city.
 */
class CityItemSelectListener implements AdapterView.OnItemClickListener {
    final GS_StrategySearchFragment fragment;

    CityItemSelectListener(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other item, such as the footer row's, is skipped, so only a city model's district id
        // and name reach the launcher.
        if (item instanceof CyWikiCityModel) {
            CyWikiCityModel city = (CyWikiCityModel) item;
            new StrategyLauncher().openStrategyById(fragment.getActivity(), city.DistrictId, city.CyWikiName);
        }
    }
}
