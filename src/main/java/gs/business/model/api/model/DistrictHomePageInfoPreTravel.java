/*
 * Aggregate payload for a district home page before a trip: content counters, geo coordinates,
 * names, an image, and lists of sights, challenge missions, food, goods and top-rated hotels. It
 * mirrors the in-travel model but uses the underscore-suffixed element types, and it has no hotel
 * count, sub-districts, guide lists, intro or bargain list. Strings default to empty, and the
 * image and the lists are created empty on construction.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 旅游前 */
public class DistrictHomePageInfoPreTravel implements Serializable {
	/**
	 * A constant serial version keeps Java serialization of this class stable; change it only to
	 * deliberately reject previously serialized data.
	 */
	private static final long serialVersionUID = 1L;

	/** 文章数 */
	public long ArticleCount;
	/** 当前地区所属的城市Id */
	public long DistrictCityId;
	/** 当前地区的ID */
	public long DistrictId;
	/** 活动数 */
	public long EventCount;
	/** 目的地推荐攻略:去过 使用 */
	public long GoneCount;
	/** 该目的地推荐攻略的个数 */
	public long GuideCount;
	/** 当前地区所是否为国内的目的地 */
	public boolean IsInChina;
	/** 是否为国家样板 */
	public boolean IsNationTemplet;
	/** 当前地区所是否为国外的目的地 */
	public boolean IsOverSea;
	/** 游记数 */
	public long JourneyCount;
	/** 纬度 */
	public double Lat;
	/** 经度 */
	public double Lon;
	/** 玩数 */
	public long PlayCount;
	/** 问题数 */
	public long QuestionCount;
	/** 吃数 */
	public long RestaurantCount;
	/** 行程数 */
	public long ScheduleCount;
	/** 购物数 */
	public long ShopCount;
	/** 景点数 */
	public long SightCount;
	/** 目的地推荐攻略:想去 使用 */
	public long WantCount;
	/** 目的地英文名称 */
	public String DistrictEName = "";
	/** 目的地名称拼音 */
	public String DistrictPinYin = "";
	/** 目的地名称 */
	public String DistrictName = "";

	/** 目的地图片 */
	public DistrictImage_ DistrictImage = new DistrictImage_();
	/** 当前目的地的景点 */
	public List<SightList_> SightList = new ArrayList<SightList_>();
	/** 当前目的地的挑战任务 */
	public List<ChallengeMissionList__> ChallengeMissionList = new ArrayList<ChallengeMissionList__>();
	/** 当前目的地的美食 */
	public List<FoodList_> FoodList = new ArrayList<FoodList_>();
	/** 当前目的地的购物 */
	public List<GoodsList_> GoodsList = new ArrayList<GoodsList_>();
	/** 集合了3星、4星级的酒店列表(以点评数量降序) */
	public List<TopRatedHotelList_> TopRatedHotelList = new ArrayList<TopRatedHotelList_>();

}
