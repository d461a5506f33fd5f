/*
 * Opens the food detail screen for a tapped row. The dish is looked up in the response captured by
 * SpecialFoodListCallback rather than in the adapter.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.poi.detail.GSFoodDetailFragment;

import gs.business.model.api.model.GetSpecialFoodPageViewModelResponseModel;
import gs.business.model.api.model.SpecialFoodViewModel;

class FoodItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialFoodListCallback callback;
    final GetSpecialFoodPageViewModelResponseModel model;

    FoodItemClickListener(SpecialFoodListCallback callback, GetSpecialFoodPageViewModelResponseModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted. With one
        // header, position 1 maps to SpecialFoodViewModels index 0.
        SpecialFoodViewModel foodModel = model.SpecialFoodViewModels
                .get(position - callback.listFragment.listView.getHeaderCount());
        GSFoodDetailFragment.start(callback.listFragment.getActivity(),
                model.DestinationViewModel.DestinationId, foodModel.FoodId);
    }
}
