/*
 * Full detail record for one entertainment item. It holds identifiers for the item, its city,
 * district and POI, along with ratings, counts and coordinates. It also has descriptive texts such
 * as address, traffic, opening time and tips, and nested objects for tickets, votes, comment
 * statistics and lists, sight hotels, impressions, offers and nearby resources. All strings
 * default to empty, and every nested object and list is created on construction, so a new instance
 * needs no null checks on them. Numeric fields default to zero, so a zero rating or hotel price
 * cannot be told apart from an unset one.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 表示娱乐项目的详细描述的类。 */
public class EntertainmentDetailAggregate implements Serializable {
	/**
	 * Kept constant so that adding fields stays serialization-compatible with data already
	 * written.
	 */
	private static final long serialVersionUID = 1L;

	/** 娱乐所在城市Id */
	public long CityId;
	/** 点评总数。 */
	public long CommentCount;
	/** 娱乐所在地区Id */
	public long DistrictId;
	/** 娱乐项目ID */
	public long EntertainmentId;
	/** 该景区下的所有酒店中住宿价格最低值,主要针对用景点房券支付的一些酒店 */
	public double HotelMinPrice;
	/** 美图数 */
	public long ImageTotal;
	/** 印象量 */
	public long ImpressionCount;
	/** 判断是否在国内，true为在国内，false为在国外 */
	public boolean IsInChina;
	/** 景点下日志总数 */
	public long JournalCount;
	/** 纬度 */
	public double Latitude;
	/** 经度 */
	public double Longitude;
	/** 景区所在Poi ID */
	public long PoiId;
	/** 综合评分。 */
	public double Rank;
	/** 点评评分。 */
	public double Rating;
	/** 娱乐所在地区。 */
	public String DistrictName = "";
	/** 封面图像的URL。 */
	public String ImageCoverUrl = "";
	/** 娱乐项目的名称。 */
	public String EntertainmentName = "";
	/** 当地名称 */
	public String LocalName = "";
	/** 介绍。 */
	public String Introduction = "";
	/** 地址 */
	public String Address = "";
	/** 交通 */
	public String Traffic = "";
	/** 开放时间 */
	public String OpenTime = "";
	/** 实用贴士 */
	public String PracticalTips = "";
	/** 特色 */
	public String Feature = "";

	/** 门票概要信息。 */
	public TicketSummaryInfo TicketSummaryInfo = new TicketSummaryInfo();
	/** 表示用户投票信息。 */
	public UserVote UserVote = new UserVote();
	/** 表示点评信息统计。 */
	public CommentStatistic CommentStatistic = new CommentStatistic();
	/** 表示点评信息列表。 */
	public CommentInfo CommentInfo = new CommentInfo();
	/** 景区房券信息列表。 */
	public SightHotelInfo SightHotelInfo = new SightHotelInfo();
	/** 印象列表 */
	public ImpressionInfo ImpressionInfo = new ImpressionInfo();
	/** 优惠信息，包括无忧退、包邮、促销、优惠折扣 */
	public PreferentialDetailInfo PreferentialDetailInfo = new PreferentialDetailInfo();
	/** 活动门票列表。 */
	public List<ActivityTicketInfoList> ActivityTicketInfoList = new ArrayList<ActivityTicketInfoList>();
	/** 门票信息。 */
	public TicketInfo TicketInfo = new TicketInfo();
	/** 官方网站 */
	public String OfficalWeb = "";
	/** 附近资源统计信息。 */
	public NearbyResourceStatistics NearbyResourceStatistics = new NearbyResourceStatistics();
	/** 联系电话 */
	public String Telephone = "";
	/** 娱乐项目的英文名称。 */
	public String EName = "";

}
