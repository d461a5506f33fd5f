/*
 * Seven row kinds for a travel detail list, numbered 1 to 7 in viewType, a field only this package
 * can read.
 */
package com.android.ctrip.gs.ui.travels.type;

/**
 * @desc 游记详情每一行item type
 */
public enum GSTravelsDetailItemType {
    ITEM_VIEW_TYPE_IMAGE_DOUBLE(1),
    ITEM_VIEW_TYPE_IMAGE_BIG(2),
    ITEM_VIEW_TYPE_DAY(3),
    ITEM_VIEW_TYPE_POI(4),
    ITEM_VIEW_TYPE_ESSAY(5),
    ITEM_VIEW_TYPE_ESSAY_IN_POI(6),
    ITEM_VIEW_TYPE_IMAGE_WITH_DESC(7)
    ;
    int viewType;
    GSTravelsDetailItemType(int viewType){
        this.viewType = viewType;
    }
}
