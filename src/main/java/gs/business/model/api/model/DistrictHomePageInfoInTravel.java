/*
 * Aggregate payload for a district home page shown while travelling. It holds counters for
 * articles, events, guides, sights and other content, plus coordinates, names, a cover image, and
 * lists of sub-districts, two kinds of guides, sights, missions, food, goods, hotels and bargains.
 * Every string starts as an empty string, and the image object and every list start as new empty
 * instances, so a freshly built object can be read without null checks. Compared with the
 * pre-travel model, it adds a hotel count, sub-district items, both guide lists, a short intro and
 * bargain goods.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 旅途中 */
public class DistrictHomePageInfoInTravel implements Serializable {
	/**
	 * Fixed at 1 so Java serialization treats the class as compatible after fields are added;
	 * changing it rejects every previously serialized instance.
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
	/** 目的地酒店数量(分页总数) */
	public long TopHotelCount;
	/** 目的地推荐攻略:想去 使用 */
	public long WantCount;
	/** 目的地英文名称 */
	public String DistrictEName = "";
	/** 目的地名称拼音 */
	public String DistrictPinYin = "";
	/** 目的地名称 */
	public String DistrictName = "";

	/** 目的地图片 */
	public DistrictImage DistrictImage = new DistrictImage();
	/** 子目的地 */
	public List<SubDistrictItem> SubDistrictItem = new ArrayList<SubDistrictItem>();
	/** 目的地推荐攻略 */
	public List<CyjGuideInfo> CyjGuideInfo = new ArrayList<CyjGuideInfo>();
	/** 当前目的地的攻略 */
	public List<GSGuideInfo> GsGuideInfo = new ArrayList<GSGuideInfo>();
	/** 当前目的地的景点 */
	public List<SightList> SightList = new ArrayList<SightList>();
	/** 当前目的地的挑战任务 */
	public List<ChallengeMissionList_> ChallengeMissionList = new ArrayList<ChallengeMissionList_>();
	/** 当前目的地的美食 */
	public List<FoodList> FoodList = new ArrayList<FoodList>();
	/** 当前目的地的购物 */
	public List<GoodsList> GoodsList = new ArrayList<GoodsList>();
	/** 集合了3星、4星级的酒店列表(以点评数量降序) */
	public List<TopRatedHotelList> TopRatedHotelList = new ArrayList<TopRatedHotelList>();
	/** 目的地简介/描述,该简介/描述在别的地方会被用到 */
	public String DistrictIntroInShort = "";
	/** 当前目的地的折扣 */
	public List<BargainGoodsList_____> BargainGoodsList = new ArrayList<BargainGoodsList_____>();

}
