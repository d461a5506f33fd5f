/*
 * View model for one specialty food: id, name, image, introduction and a restaurant list that
 * starts empty. Strings default to empty strings, so it binds to a view without null checks.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-only class with public mutable fields.
 */
public class SpecialFoodViewModel implements Serializable {

    /**
     * Constant serialization version stamp.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>特色美食Id</returns>
     */
    public long FoodId ;

    /**
     * <returns>美食名称</returns>
     */
    public String FoodName = "";

    /**
     * <returns>图片</returns>
     */
    public String ImageUrl = "";

    /**
     * <returns>美食介绍</returns>
     */
    public String Introduction = "";

    /**
     * <returns>餐厅列表</returns>
     */
    public List<RestaurantViewModel_> RestaurantViewModels = new ArrayList<RestaurantViewModel_>();

}
