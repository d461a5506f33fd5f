/*
 * Serializable snapshot of a district's home page. It holds ids, names, per-category counts,
 * coordinates, an image holder, and lists of sights, challenges, foods, goods and hotels. Strings
 * start empty, and nested objects and lists are allocated at construction, so none is null until
 * reassigned. It lacks the sub-district, guide and bargain lists and the short intro that
 * DistrictHomePageInfoInTravel carries.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistrictHomePageInfoPreTravel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public boolean IsNationTemplet;
	public long DistrictCityId;
	public String DistrictEName = "";
	public String DistrictPinYin = "";
	public long DistrictId;
	public String DistrictName = "";
	public long WantCount;
	public long GoneCount;
	public long SightCount;
	public long ArticleCount;
	public long JourneyCount;
	public long GuideCount;
	public long QuestionCount;
	public long PlayCount;
	public long EventCount;
	public long ScheduleCount;
	public boolean IsInChina;
	public boolean IsOverSea;
	public double Lat;
	public double Lon;
	public DistrictImage_ DistrictImage = new DistrictImage_();
	public List<SightList_> SightList = new ArrayList<SightList_>();
	public List<ChallengeMissionList__> ChallengeMissionList = new ArrayList<ChallengeMissionList__>();
	public List<FoodList_> FoodList = new ArrayList<FoodList_>();
	public List<GoodsList_> GoodsList = new ArrayList<GoodsList_>();
	public List<TopRatedHotelList_> TopRatedHotelList = new ArrayList<TopRatedHotelList_>();
	public long RestaurantCount;
	public long ShopCount;
}
