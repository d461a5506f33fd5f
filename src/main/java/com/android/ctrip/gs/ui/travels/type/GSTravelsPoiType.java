/*
 * Place kinds for travel notes. Each has a numeric code, three drawables and a display name; the
 * constructor arguments r, r1 and r2 are kept as resDrawable, resNormal and resDisable. getPoiType
 * maps a code to its kind by a linear scan and falls back to EMPTY.
 */
package com.android.ctrip.gs.ui.travels.type;

import com.android.ctrip.gs.R;

/**
 * @desc 游记Poi类型
 */
public enum GSTravelsPoiType {

    /**
     * Fallback for codes with no match; its -1 fields are not drawable ids.
     */
    EMPTY(-1, -1, -1, -1, "空地点"),//空poi
    /**
     * Code 0 reuses the destination icons.
     */
    UNKNOWN(0, R.drawable.icon_dest_normal, R.drawable.icon_dest_normal, R.drawable.icon_dest_disable, "这是哪里？"),
    HOTEL(1, R.drawable.icon_hotel_drawable, R.drawable.icon_hotel_normal, R.drawable.icon_hotel_disable, "酒店"),
    RESTAURANT(2, R.drawable.icon_food_drawable, R.drawable.icon_food_normal, R.drawable.icon_food_disable, "餐馆"),
    SIGHT(3, R.drawable.icon_sight_drawable, R.drawable.icon_sight_normal, R.drawable.icon_sight_disable, "景点"),
    DESTINATION(4, R.drawable.icon_destination_drawable, R.drawable.icon_dest_normal, R.drawable.icon_dest_disable, "目的地"),
    SHOPPING(5, R.drawable.icon_shopping_drawable, R.drawable.icon_shopping_normal, R.drawable.icon_shopping_disable, "购物"),
    HAHA(6, R.drawable.icon_haha_drawable, R.drawable.icon_haha_normal, R.drawable.icon_haha_disable, "娱乐"),
    /**
     * From AIRPORT on, resDrawable and resNormal hold the same drawable.
     */
    AIRPORT(7, R.drawable.icon_airport_normal, R.drawable.icon_airport_normal, R.drawable.icon_airport_disable, "机场"),
    SHIP(8, R.drawable.icon_ship_normal, R.drawable.icon_ship_normal, R.drawable.icon_ship_disable, "港口"),
    TRAIN(9, R.drawable.icon_train_normal, R.drawable.icon_train_normal, R.drawable.icon_train_disable, "火车站"),
    BUS(10, R.drawable.icon_bus_normal, R.drawable.icon_bus_normal, R.drawable.icon_bus_disable, "汽车站"),;

    public int type;
    public int resDrawable;
    public int resNormal;
    public int resDisable;
    public String name;

    GSTravelsPoiType(int type, int r, int r1, int r2, String name) {
        this.type = type;
        this.resDrawable = r;
        this.resNormal = r1;
        this.resDisable = r2;
        this.name = name;
    }

    /**
     * For example, 3 gives SIGHT, and 11 or any other unlisted code gives EMPTY. A code of -1 also
     * gives EMPTY, since EMPTY is the first match.
     */
    public static GSTravelsPoiType getPoiType(int poiType) {
        GSTravelsPoiType[] types = GSTravelsPoiType.values();
        for (GSTravelsPoiType poiType1 : types) {
            if (poiType1.type == poiType)
                return poiType1;
        }
        return EMPTY;
    }
}
