/*
 * Serializable restaurant detail view: identity, POI, address, coordinates, price, phones, scores,
 * description, hours, facilities, payment cards, booking phones, tips, recommendation ratings,
 * image count and good-comment rate.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//餐馆实体
public class RestaurantViewModel implements Serializable
{
	public long RestaurantId;
	public long POIId;
	public String RestaurantName = "";
	public String Alias = "";//别名
	public String Address = "";
	public double Lat;
	public double Lon;
	/**
	 * A boolean here, unlike the numeric InChina in ResourceItemInfoList.
	 */
	public boolean InChina;
	public long DistrictId;//目的地编号
	public double AveragePrice;//价格
	public String CurrencyUnit = "";//¥
	/**
	 * The phone, facility, payment-card and booking-phone lists all start empty rather than null.
	 */
	public List<String> Tel = new ArrayList<String>();
	public String ImageUrl = "";
	public double CommentScore;
	public long CommentCount;
	public double EnvironmentStar;
	public double TasteStar;
	public double ServiceStar;
	public String Description = "";
	public String OpenTime = "";
	public List<String> FacilityNameList = new ArrayList<String>();//可用设施列表
	public String TrafficInfo = "";
	public List<String> PaymentCardNameList = new ArrayList<String>();//餐厅支付卡
	public List<String> BookTelList = new ArrayList<String>();//订座电话
	public String SpecialTips = "";//特殊提示
	public double MichelinRecommendStar;//米其林推荐度
	public double MichelinEnvironmentLevel;//米其林环境等级
	public long ImageCount;//图片张数
	public double GoodCommentRate;//好评率

	/**
	 * Declared after the fields; its position does not affect serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 无参构造函数
	 */
	public RestaurantViewModel(){}
}
