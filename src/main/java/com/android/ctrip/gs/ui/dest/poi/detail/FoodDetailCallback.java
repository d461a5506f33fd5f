/*
 * Fills the food detail fragment from a special-food API response and switches its loading state,
 * or shows the exception view when the call fails.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSpecialFoodResponseModel;

class FoodDetailCallback extends GSApiCallback<GetSpecialFoodResponseModel> {
    final GSFoodDetailFragment fragment;

    FoodDetailCallback(GSFoodDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetSpecialFoodResponseModel response) {
        // The loading view is hidden before binding, and all six fields are set before bindContent
        // reads them.
        fragment.loadingLayout.hideLoadingView();
        // Values go into the fragment's existing food object, so listeners that read fragment.food
        // later see them.
        fragment.food.FoodId = response.SpecialFood.FoodId;
        fragment.food.Introduction = response.SpecialFood.Introduction;
        fragment.food.ImageUrl = response.SpecialFood.ImageUrl;
        fragment.food.FoodName = response.SpecialFood.FoodName;
        fragment.food.DistrictName = response.SpecialFood.DistrictName;
        fragment.food.RestaurantViewModels = response.SpecialFood.RestaurantViewModels;
        fragment.bindContent();
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        fragment.loadingLayout.showExceptionView();
    }
}
