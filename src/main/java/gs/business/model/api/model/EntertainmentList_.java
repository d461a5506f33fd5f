package gs.business.model.api.model;

import java.io.Serializable;

/** 表示娱乐的条目。 */
public class EntertainmentList_ implements Serializable {
	/**
	 * Rank is a long here, so it holds whole numbers only, unlike the double Rank in
	 * EntertainmentList. This type alone adds IsInRanking, EntertainmentEName, TopComment and
	 * TopCommentUserName. Those strings start empty rather than null. Read GSLocalPrice together
	 * with GSLocalCurrency, since the price field carries no unit itself.
	 */
	private static final long serialVersionUID = 1L;

	/** 评论总数 */
	public long CommentCount;
	/** 评论分数 */
	public double CommentScore;
	/** 距离中心点距离(单位:公里) */
	public double Distance;
	/** 目的地ID */
	public long DistrictId;
	/** 娱乐ID */
	public long EntertainmentId;
	/** 旅途中的娱乐票价格 */
	public double GSLocalPrice;
	/** 出行前的娱乐票价格 */
	public double GSRMBPrice;
	/** 是否有礼品 */
	public boolean HasGift;
	/** 是否有团购 */
	public boolean HasGroup;
	/** 是否有高值券 */
	public boolean HasHigh;
	/** 是否有套餐 */
	public boolean HasPackage;
	/** 是否有玩 */
	public boolean HasPlay;
	/** 是否有景区酒店 */
	public boolean HasSightHotel;
	/** 是否有门票转让 */
	public boolean HasTicketSale;
	/** 判断是否在国内，true为在国内，false为在国外 */
	public boolean InChina;
	/** 是否热门景区 */
	public boolean IsHot;
	/** 是否是上榜景区 */
	public boolean IsInRanking;
	/** 娱乐纬度 */
	public double Lat;
	/** 娱乐经度 */
	public double Lng;
	/** 同程票价格 */
	public double TicketPrice;
	/** 价格类型 */
	public long PriceType;
	/** 点评分数 */
	public long Rank;
	/** 娱乐项目的英文名称。 */
	public String EntertainmentEName = "";
	/** Entertainment中文名(必返使用,从Name取值) */
	public String EntertainmentName = "";
	/** 所在地区中文名 */
	public String DistrictName = "";
	/** 旅途中的娱乐货币 */
	public String GSLocalCurrency = "";
	/** 旅途中的娱乐货币中文 */
	public String GSLocalCurrencyCName = "";
	/** 封面 (必返使用,若获取不到，通过服务端统一提供默认图片) */
	public String CoverImg = "";
	/** 必逛包含的标签如主题新娱乐。这个每个景区或只有一个标签 */
	public String TagName = "";
	/** 返现描述 (必返使用,请按以下格式描述，其中的数值根据实际返现价格来推算，返现20%,规则:全额返回必逛价(景点含门票时，仅指景点门票价格）,20%为百分比) */
	public String ReturnCashDesc = "";
	/** 景区满减标签，例：满100减16 */
	public String EntertainmentMarketingTag = "";
	/** 热门评论 */
	public String TopComment = "";
	/** 热门评论用户名 */
	public String TopCommentUserName = "";

}
