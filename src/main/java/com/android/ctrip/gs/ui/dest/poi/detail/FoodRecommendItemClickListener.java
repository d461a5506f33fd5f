/*
 * Opens the restaurant detail page for a tapped row in the food page's recommended-restaurant
 * list, after recording a click statistic.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.poi.GSTTDModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class FoodRecommendItemClickListener implements AdapterView.OnItemClickListener {
    final GSFoodDetailFragment fragment;

    FoodRecommendItemClickListener(GSFoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first positions. With one header, position 0 is ignored and
        // position 1 is the first restaurant.
        if (position - fragment.listView.getHeaderViewsCount() >= 0) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.FOOD, "推荐餐馆", "", "");
            // The raw position is used because the adapter view's item lookup counts the same
            // header rows.
            GSTTDModel item = (GSTTDModel) parent.getItemAtPosition(position);
            GSPOIDetailFragment.openPoiDetail(fragment.getActivity(), GSTTDPoiType.RESTAURANT.poiType, item.modelName, item.modelId);
        }
    }
}
