/*
 * Turns the in-travel district home response into a new GSTravelCityModel, hands it to the
 * fragment through onHomeLoaded, then saves it through GSDBManager as the home city. A district id
 * of 0 counts as no result and shows the fragment's exception view, as does any error. Sights,
 * foods, goods and top-rated hotels are each reshaped into the list item models the home screen
 * uses. Sight distances are added only when the viewed district is the one the device is located
 * in. GSHomeController.shouldReload is set to true on every outcome.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;
import android.util.Log;

import com.android.ctrip.gs.ui.common.GSMapDistance;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;

import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.FoodList;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelResponseModel;
import gs.business.model.api.model.GoodsList;
import gs.business.model.api.model.SightList;
import gs.business.model.api.model.TopRatedHotelList;
import gs.business.model.db.GSDBManager;
import gs.business.utils.CTLocatManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

class DistrictHomeCallback extends GSApiCallback<GetDistrictHomePageInfoInTravelResponseModel> {
    final GSHomeTravelFragment fragment;
    DistrictHomeCallback(GSHomeTravelFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetDistrictHomePageInfoInTravelResponseModel data) {
        GSHomeController.shouldReload=true;
        GSTravelCityModel model = new GSTravelCityModel();
        // A district id of 0 in the response marks an empty result, and the model created above is
        // then dropped.
        if(data.DistrictHomePageInfoInTravel.DistrictId==0){
            GSHomeController.shouldReload=true;
            fragment. loadingLayout.showExceptionView();
        }else{
            model.setmDistrictId(data.DistrictHomePageInfoInTravel.DistrictId);
            model.setmDistrictName(data.DistrictHomePageInfoInTravel.DistrictName);
            model.setmDistrictEName(data.DistrictHomePageInfoInTravel.DistrictEName);
            // Models from this callback are always tagged INTRAVELING.
            model.setmHomeType(GSHomeModel.HomeType.INTRAVELING);
            model.setmIsChina(data.DistrictHomePageInfoInTravel.IsInChina);
            if (data.DistrictHomePageInfoInTravel.DistrictImage!=null) {
                model.setCoverImage(data.DistrictHomePageInfoInTravel.DistrictImage.ImageUrl);
            }

            model.setIsNationTemplet(data.DistrictHomePageInfoInTravel.IsNationTemplet);

            if (data.DistrictHomePageInfoInTravel!=null) {
                // These raw casts hand the response lists to ArrayList setters, so the
                // deserialised lists must really be ArrayList instances or a ClassCastException
                // follows.
                model.setSubDistrictList((ArrayList) data.DistrictHomePageInfoInTravel.SubDistrictItem);
            }

            model.setBargainGoodsList(data.DistrictHomePageInfoInTravel.BargainGoodsList);

            // The counts are narrowed to int by casts.
            model.setSightPOINum((int) data.DistrictHomePageInfoInTravel.SightCount);
            model.setFoodPOINum((int) data.DistrictHomePageInfoInTravel.RestaurantCount);
            model.setShoppingPOINum((int) data.DistrictHomePageInfoInTravel.TopHotelCount);
            model.setFunnyPOINum((int) data.DistrictHomePageInfoInTravel.PlayCount);

            model.setCyjGuideInfo((ArrayList) data.DistrictHomePageInfoInTravel.CyjGuideInfo);
            model.setGsGuideInfo((ArrayList) data.DistrictHomePageInfoInTravel.GsGuideInfo);

            ArrayList<GSImageItemModel> itemModels = new ArrayList<GSImageItemModel>();
            for (SightList sightModel : data.DistrictHomePageInfoInTravel.SightList) {
                GSImageItemModel item = new GSImageItemModel();
                // The sight id goes into the district-id slot, and HotSightItemClickListener later
                // reads it back as the POI id.
                item.setmDistrictId(sightModel.SightId);
                item.setmTargetName(sightModel.Name);
                // Distance is computed only when the fragment's district is the device's located
                // district.
                if (fragment.homeModel.mDistrictId==CTLocatManager.getDistrictId()) {
                    double distance=GSMapDistance.calculateDistance(CTLocatManager.getLatitude(), CTLocatManager.getLongitude(),
                        sightModel.GLat,sightModel.GLon);
                    DecimalFormat df = new DecimalFormat(".0");
                    // Sights with a zero latitude or longitude get no distance text. The distance
                    // is treated as kilometres: 0.05 gives "<100m", 0.456 gives Math.round(456.0)
                    // as "456m", and 12.36 is formatted with ".0" to "12.4km".
                    if (sightModel.GLat!=0D&&sightModel.GLon!=0D) {
                        if(distance<0.1){
                            item.setmTargetDistance("<100m");
                        }else if(distance>=0.1&&1>distance){
                            item.setmTargetDistance(Math.round(distance*1000)+"m");
                        }else{
                            item.setmTargetDistance(df.format(distance)+"km");
                        }
                    }
                }
                item.setmImageUrl(sightModel.ImageUrl);
                itemModels.add(item);
            }
            model.setLocalSightList(itemModels);

            itemModels = new ArrayList<GSImageItemModel>();
            for(FoodList foodList:data.DistrictHomePageInfoInTravel.FoodList){
                GSImageItemModel item = new GSImageItemModel();
                item.setmDistrictId(foodList.FoodId);
                item.setmTargetName(foodList.FoodName);
                item.setmImageUrl(foodList.ImageUrl);
                itemModels.add(item);
            }
            model.setLocalFoodList(itemModels);

            itemModels = new ArrayList<GSImageItemModel>();
            for(GoodsList shopping:data.DistrictHomePageInfoInTravel.GoodsList){
                GSImageItemModel item = new GSImageItemModel();
                item.setmDistrictId(shopping.GoodsId);
                item.setmTargetName(shopping.GoodsName);
                item.setmImageUrl(shopping.ImageUrl);
                itemModels.add(item);
            }
            model.setLocalShoppingList(itemModels);

            ArrayList<GSListItemModel> modelItems = new ArrayList<GSListItemModel>();
            for (TopRatedHotelList hotelModel : data.DistrictHomePageInfoInTravel.TopRatedHotelList) {
                GSListItemModel item = new GSListItemModel();
                item.setResouceId(hotelModel.HotelId);
                item.setmTitleName(hotelModel.HotelName);
                item.setmImageUrl(hotelModel.ImageUrl);
                // The rating is rounded to one decimal: 4.46 becomes Math.round(44.6)/10.0 = 4.5,
                // giving "4.5分  120条点评" for 120 comments. The minimum price is truncated, so 299.9
                // shows as "￥299起".
                item.setmScore(String.valueOf(Math.round(hotelModel.CommentRating*10)/10.0)+"分  "+hotelModel.CommentCount+"条点评");
                item.setmPrice("￥"+(int)hotelModel.MinPrice + "起");
                item.setType(-121);
                item.setGroup(hotelModel.IsGroup);

                // Fractional star values round up, so 3.5 selects the case-4 label. Values of 1 or
                // 2, and any value outside 1 to 5, get the economy label.
                int ceilValue = (int) Math.ceil(hotelModel.HotelStar); // 2--经济型 3--舒适型 4--高档型 5--豪华型
                switch (ceilValue) {
                    case 5:
                        item.setHotelOption("豪华型酒店");
                        break;
                    case 4:
                        item.setHotelOption("高档型酒店");
                        break;
                    case 3:
                        item.setHotelOption("舒适型酒店");
                        break;
                    case 2:
                    case 1:
                    default:
                        item.setHotelOption("经济型酒店");
                        break;
                }
                modelItems.add(item);
            }
            model.setLocalHotels(modelItems);

            // The fragment is updated before the database write, so a failed save only logs and
            // does not stop the display.
            fragment.onHomeLoaded(model, context);

            try {
                GSDBManager.getInstance().saveHomeCity(model);
            } catch (Exception e) {
                Log.e("update", "update city Exception");
            }
        }

    }

    @Override
    protected void onError(int code, String error) {
        GSHomeController.shouldReload=true;
        fragment.loadingLayout.showExceptionView();
    }
}
