/*
 * Turns a successful in-travel district response into a GSTravelCityModel. The district id, names
 * and home type come from GSHomeController.currentModel. When the response carries district info,
 * it also fills the China flag, cover image, four POI counts and four nearby lists. Sights and
 * hotels get a distance label in whole kilometres; food and goods get none. Both success and error
 * set GSHomeController.shouldReload.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.FoodList;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelResponseModel;
import gs.business.model.api.model.GoodsList;
import gs.business.model.api.model.SightList;
import gs.business.model.api.model.TopRatedHotelList;

import java.util.ArrayList;

final class TravelCityCallback extends  GSApiCallback<GetDistrictHomePageInfoInTravelResponseModel> {
    TravelCityCallback(Context appContext){
        super(appContext);
    }

    @Override
    protected void onSuccess(GetDistrictHomePageInfoInTravelResponseModel result) {
        GSTravelCityModel model = new GSTravelCityModel();
        model.setmDistrictId(GSHomeController.currentModel.mDistrictId);
        model.setmDistrictName(GSHomeController.currentModel.mDistrictName);
        model.setmDistrictEName(GSHomeController.currentModel.mDistrictEName);
        model.setmHomeType(GSHomeController.currentModel.mHomeType);

        // Without district info, the model holds only the four fields copied above.
        if (result.DistrictHomePageInfoInTravel != null){
            model.setmIsChina(result.DistrictHomePageInfoInTravel.IsInChina);
            // DistrictImage is dereferenced without a check, so present district info must carry
            // an image.
            model.setCoverImage(result.DistrictHomePageInfoInTravel.DistrictImage.ImageUrl);
            // The four counts are each narrowed to int.
            model.setSightPOINum((int) result.DistrictHomePageInfoInTravel.SightCount);
            model.setFoodPOINum((int) result.DistrictHomePageInfoInTravel.RestaurantCount);
            model.setShoppingPOINum((int) result.DistrictHomePageInfoInTravel.ShopCount);
            model.setFunnyPOINum((int) result.DistrictHomePageInfoInTravel.PlayCount);
            ArrayList<GSImageItemModel> sightList = new ArrayList<GSImageItemModel>();
            // None of the four lists is null-checked, so each must be present whenever district
            // info is.
            for (SightList sight : result.DistrictHomePageInfoInTravel.SightList) {
                GSImageItemModel pModel = new GSImageItemModel();
                // Sight, food and goods ids all go into mDistrictId. That is the field
                // TravelFoodClickListener reads back as the food id.
                pModel.setmDistrictId(sight.SightId);
                pModel.setmTargetName(sight.Name);
                // The distance is divided by 1000.0 and truncated, not rounded: 2500 gives 2.5,
                // then 2, and the label reads "2km". Anything under 1000 reads "0km".
                pModel.setmTargetDistance((int)(sight.Distance/1000.0) + "km");
                pModel.setmImageUrl(sight.ImageUrl);
                sightList.add(pModel);
            }
            model.setLocalSightList(sightList);
            ArrayList<GSImageItemModel> foodList = new ArrayList<GSImageItemModel>();
            for (FoodList food : result.DistrictHomePageInfoInTravel.FoodList) {
                GSImageItemModel pModel = new GSImageItemModel();
                pModel.setmDistrictId(food.FoodId);
                pModel.setmTargetName(food.FoodName);
                pModel.setmImageUrl(food.ImageUrl);
                foodList.add(pModel);
            }
            model.setLocalFoodList(foodList);
            ArrayList<GSImageItemModel> goodsList = new ArrayList<GSImageItemModel>();
            for (GoodsList goods : result.DistrictHomePageInfoInTravel.GoodsList) {
                GSImageItemModel pModel = new GSImageItemModel();
                pModel.setmDistrictId(goods.GoodsId);
                pModel.setmTargetName(goods.GoodsName);
                pModel.setmImageUrl(goods.ImageUrl);
                goodsList.add(pModel);
            }
            model.setLocalShoppingList(goodsList);
            ArrayList<GSListItemModel> hotelList = new ArrayList<GSListItemModel>();
            // Hotels go into GSListItemModel, with the id as resource id and the name as title.
            for (TopRatedHotelList hotel : result.DistrictHomePageInfoInTravel.TopRatedHotelList) {
                GSListItemModel pModel = new GSListItemModel();
                pModel.setResouceId(hotel.HotelId);
                pModel.setmTitleName(hotel.HotelName);
                // The distance label uses the same truncation as sights, so 1999 reads "1km".
                pModel.setmTargetDistance((int)(hotel.Distance/1000.0) + "km");
                pModel.setmImageUrl(hotel.ImageUrl);
                hotelList.add(pModel);
            }
            model.setLocalHotels(hotelList);
        }

        // The flag is set only after mapping completes, so an exception inside a loop leaves it as
        // it was.
        GSHomeController.shouldReload = true;
    }

    @Override
    protected void onError(int status, String description) {
        // Errors set the same flag, so it ends up true after either outcome.
        GSHomeController.shouldReload = true;
    }
}
