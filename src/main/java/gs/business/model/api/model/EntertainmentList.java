package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Rank is a double here but a long in EntertainmentList_, so copying across drops the fraction:
 * 4.5 becomes 4. Lat and Lng default to 0.0, which is a real point. InChina defaults to false.
 * GSLocalPrice goes with GSLocalCurrency, while GSRMBPrice is held separately.
 */
public class EntertainmentList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 点评总数 */
	public long CommentCount;
	/** 点评平均分 */
	public double CommentScore;
	/** 距离 */
	public double Distance;
	/** 目的地ID */
	public long DistrictId;
	/** 景区ID */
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
	/** 景区纬度 */
	public double Lat;
	/** 景区经度 */
	public double Lng;
	/** 价格类型 */
	public long PriceType;
	/** 景区评分 */
	public double Rank;
	/** 同程票价格 */
	public double TicketPrice;
	/** Entertainment中文名(必返使用) */
	public String EntertainmentName = "";
	/** 所在地区中文名 */
	public String DistrictName = "";
	/** 旅途中的娱乐货币 */
	public String GSLocalCurrency = "";
	/** 旅途中的娱乐货币中文 */
	public String GSLocalCurrencyCName = "";
	/** 封面 (必返使用,若获取不到，则通过服务端统一提供默认图片) */
	public String CoverImg = "";
	/** 必逛包含的标签如主题新娱乐。这个每个景区或只有一个标签 */
	public String TagName = "";
	/** 返现描述 (必返使用,请按以下格式描述，其中的数值根据实际返现价格来推算，返现20%,规则:全额返回必逛价(景点含门票时，仅指景点门票价格）,20%为百分比) */
	public String ReturnCashDesc = "";
	/** 景区满减标签，例：满100减16 */
	public String EntertainmentMarketingTag = "";

}
