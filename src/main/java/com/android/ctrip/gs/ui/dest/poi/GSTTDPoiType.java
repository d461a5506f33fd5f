/*
 * Point-of-interest categories, each with a display title and a numeric code, plus a lookup from
 * code to category.
 */
package com.android.ctrip.gs.ui.dest.poi;

public enum GSTTDPoiType {

	SIGHT("景点", 0), SHOPPING("购物点", 1),RESTAURANT("餐馆",3),FUNNY("玩乐", 2),FOOD("特色菜",-1),GOODS("特色商品",-1),DESTINATION("目的地",-1),TRAFFIC("交通", 6);
	public String title;
	public int poiType;
	
	private GSTTDPoiType(String title,int poiType){
		this.title = title;
		this.poiType = poiType;
	}
	
	/**
	 * Returns the first constant in declaration order that has the code, or null if none does.
	 * FOOD, GOODS and DESTINATION all use -1, so getPoiType(-1) yields FOOD.
	 */
	static public GSTTDPoiType getPoiType(int poiType){		
		for (GSTTDPoiType type : values()) {
			if(type.poiType == poiType){
				return type;
			}
		}
		
		return null;
	}
}
