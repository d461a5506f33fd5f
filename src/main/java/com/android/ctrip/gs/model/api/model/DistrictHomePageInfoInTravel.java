/*
 * Serializable snapshot of a district's home page. It holds ids and names, per-category counts,
 * coordinates and a cover image. It also holds lists of sub-districts, guides, sights, challenges,
 * foods, goods, hotels and bargains, and a short intro. Every string starts as an empty string,
 * and every nested object and list is created at construction. So a new instance holds no null in
 * those fields until one is reassigned. Counts default to zero and flags to false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistrictHomePageInfoInTravel implements Serializable {
	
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
	public long RestaurantCount;
	public long ShopCount;
	public long ArticleCount;
	public long JourneyCount;
	public long GuideCount;
	public long QuestionCount;
	public long PlayCount;
	public long EventCount;
	public long ScheduleCount;
	public boolean IsInChina;
	public boolean IsOverSea;
	/**
	 * Lat and Lon are plain doubles, so an unset position reads as 0.0, not as missing.
	 */
	public double Lat;
	public double Lon;
	public DistrictImage DistrictImage = new DistrictImage();
	public List<SubDistrictItem> SubDistrictItem = new ArrayList<SubDistrictItem>();
	public List<CyjGuideInfo> CyjGuideInfo = new ArrayList<CyjGuideInfo>();
	public List<SightList> SightList = new ArrayList<SightList>();
	public List<ChallengeMissionList_> ChallengeMissionList = new ArrayList<ChallengeMissionList_>();
	public List<FoodList> FoodList = new ArrayList<FoodList>();
	public List<GoodsList> GoodsList = new ArrayList<GoodsList>();
	public List<TopRatedHotelList> TopRatedHotelList = new ArrayList<TopRatedHotelList>();
	public String DistrictIntroInShort = "";
	public List<BargainGoodsList_____> BargainGoodsList = new ArrayList<BargainGoodsList_____>();
}
