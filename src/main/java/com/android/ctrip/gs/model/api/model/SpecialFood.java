/*
 * One regional specialty food with id, name, district, image and introduction, plus a list of
 * related restaurant entries. Strings start empty and the restaurant list starts as an empty list.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Public fields only; no behavior.
 */
public class SpecialFood implements Serializable {

    /**
     * Fixed serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>特色美食Id</returns>
     */
    public long FoodId ;

    /**
     * <returns>特色美食名称</returns>
     */
    public String FoodName = "";

    /**
     * <returns>美食所属行政区划名称</returns>
     */
    public String DistrictName = "";

    /**
     * <returns>美食图片</returns>
     */
    public String ImageUrl = "";

    /**
     * <returns>美食介绍</returns>
     */
    public String Introduction = "";

    /**
     * Undocumented list, created empty on construction so loops over it are safe on a new
     * instance.
     */
    public List<RestaurantViewModel__> RestaurantViewModels = new ArrayList<RestaurantViewModel__>();

}
