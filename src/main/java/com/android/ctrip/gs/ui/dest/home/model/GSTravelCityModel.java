/*
 * Data holder for a travel city page, extending GSHomeModel. It holds a cover image, four POI
 * counts (sight, food, shopping, funny), a nation-template flag, two kinds of guide list,
 * sub-districts and bargain goods. It also holds four local GSImageItemModel lists and a hotel
 * list of GSListItemModel. Every list starts empty, the counts at 0 and the cover image as an
 * empty string, so getters return non-null values until a setter stores null. Getters hand out the
 * stored list itself and setters replace it, so changing a returned list changes the model.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import gs.business.model.GSHomeModel;
import gs.business.model.api.model.BargainGoodsList_____;
import gs.business.model.api.model.CyjGuideInfo;
import gs.business.model.api.model.GSGuideInfo;
import gs.business.model.api.model.SubDistrictItem;

import java.util.ArrayList;
import java.util.List;

public class GSTravelCityModel extends GSHomeModel {
    private static final long serialVersionUID = 8580791868867143829L;

    String coverImage = "";
    /**
     * Counts are plain ints with no range check; each defaults to 0.
     */
    int sightPoiNum;
    int foodPoiNum;
    int shoppingPoiNum;
    int funnyPoiNum;

    boolean isNationTemplet = false;
    ArrayList<CyjGuideInfo> cyjGuideInfo = new ArrayList<>();
    ArrayList<GSGuideInfo> gsGuideInfo = new ArrayList<>();
    ArrayList<SubDistrictItem> subDistrictList = new ArrayList<>();
    /**
     * bargainGoodsList is typed as List, unlike the other ArrayList fields, so its setter accepts
     * any List implementation.
     */
    List<BargainGoodsList_____> bargainGoodsList = new ArrayList<>();
    public ArrayList<GSGuideInfo> getGsGuideInfo() {
        return gsGuideInfo;
    }

    public void setGsGuideInfo(ArrayList<GSGuideInfo> gsGuideInfo) {
        this.gsGuideInfo = gsGuideInfo;
    }

    public boolean isIsNationTemplet() {
        return isNationTemplet;
    }

    public void setIsNationTemplet(boolean isNationTemplet) {
        this.isNationTemplet = isNationTemplet;
    }

    public ArrayList<SubDistrictItem> getSubDistrictList() {
        return subDistrictList;
    }

    public void setSubDistrictList(ArrayList<SubDistrictItem> subDistrictList) {
        this.subDistrictList = subDistrictList;
    }

    public ArrayList<CyjGuideInfo> getCyjGuideInfo() {
        return cyjGuideInfo;
    }

    public void setCyjGuideInfo(ArrayList<CyjGuideInfo> cyjGuideInfo) {
        this.cyjGuideInfo = cyjGuideInfo;
    }

    public void setBargainGoodsList(List<BargainGoodsList_____> bargainGoodsList) {
        this.bargainGoodsList = bargainGoodsList;
    }

    public List<BargainGoodsList_____> getBargainGoodsList() {
        return this.bargainGoodsList;
    }


    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * The count accessors spell POI in capitals while the fields use Poi; callers use the
     * capitalized names.
     */
    public int getSightPOINum() {
        return sightPoiNum;
    }

    public void setSightPOINum(int sightPOINum) {
        this.sightPoiNum = sightPOINum;
    }

    public int getFoodPOINum() {
        return foodPoiNum;
    }

    public void setFoodPOINum(int foodPOINum) {
        this.foodPoiNum = foodPOINum;
    }

    public int getShoppingPOINum() {
        return shoppingPoiNum;
    }

    public void setShoppingPOINum(int shoppingPOINum) {
        this.shoppingPoiNum = shoppingPOINum;
    }

    public int getFunnyPOINum() {
        return funnyPoiNum;
    }

    public void setFunnyPOINum(int funnyPOINum) {
        this.funnyPoiNum = funnyPOINum;
    }

    /**
     * The local lists are declared after their accessors at the end of the class; their
     * initializers still run at construction, so the getters never see them unset.
     */
    public ArrayList<GSImageItemModel> getLocalSightList() {
        return localSightList;
    }

    public void setLocalSightList(ArrayList<GSImageItemModel> localSightList) {
        this.localSightList = localSightList;
    }

    public ArrayList<GSImageItemModel> getLocalFoodList() {
        return localFoodList;
    }

    public void setLocalFoodList(ArrayList<GSImageItemModel> localFoodList) {
        this.localFoodList = localFoodList;
    }

    public ArrayList<GSImageItemModel> getLocalShoppingList() {
        return localShoppingList;
    }

    public void setLocalShoppingList(ArrayList<GSImageItemModel> localShoppingList) {
        this.localShoppingList = localShoppingList;
    }

    public ArrayList<GSImageItemModel> getLocalFunnyList() {
        return localFunnyList;
    }

    public void setLocalFunnyList(ArrayList<GSImageItemModel> localFunnyList) {
        this.localFunnyList = localFunnyList;
    }

    /**
     * Hotels use GSListItemModel rather than GSImageItemModel, so these rows carry price, score
     * and hotel-option fields.
     */
    public ArrayList<GSListItemModel> getLocalHotels() {
        return localHotels;
    }

    public void setLocalHotels(ArrayList<GSListItemModel> localHotels) {
        this.localHotels = localHotels;
    }

    ArrayList<GSImageItemModel> localSightList = new ArrayList<>();
    ArrayList<GSImageItemModel> localFoodList = new ArrayList<>();
    ArrayList<GSImageItemModel> localShoppingList = new ArrayList<>();
    ArrayList<GSImageItemModel> localFunnyList = new ArrayList<>();
    ArrayList<GSListItemModel> localHotels = new ArrayList<>();

}
