/*
 * Handles a tap on a search result row of GS_StrategySearchFragment: the city is added to the
 * search history, the keyboard is closed, and the city's guide is opened by district id and name.
 */
package ctrip.android.strategy;

import android.view.View;
import android.widget.AdapterView;

import gs.business.model.api.model.CyWikiCityModel;

/**
 * A city in the search result: remembered in the history, then its guide is opened.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final GS_StrategySearchFragment fragment;

    CityItemClickListener(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A null item or any other row type is ignored.
        if (!(item instanceof CyWikiCityModel)) {
            return;
        }
        CyWikiCityModel city = (CyWikiCityModel) item;
        fragment.searchPresenter.addHistory(city);
        fragment.searchPresenter.hideKeyboard(fragment.keywordInput);
        new StrategyLauncher().openStrategyById(fragment.getActivity(), city.DistrictId, city.CyWikiName);
    }
}
