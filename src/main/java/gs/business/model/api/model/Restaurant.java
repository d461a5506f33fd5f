/*
 * Serializable nearby-restaurant record: identity, coordinates, price, offer flags, food and label
 * lists, comment statistics, and two distance strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//附近餐厅信息
public class Restaurant implements Serializable
{
	private static final long serialVersionUID = 1L;
	public long RestaurantId;
	public String RestaurantName = "";
	public String Alias = "";
	public String ImageUrl = "";
	public double Lat;
	public double Lon;
	public double AveragePrice;//价格
	public String CurrencyUnit = "";//¥
	public String RecommendedTag = "";//推荐语
	public String Distance = "";//离开始点距离
	public long CoverImgId;//餐厅封面图id
	public boolean IsInCtripRankingList;//是否在榜单中
	public boolean IsRebate;
	public double RebateValue;
	public boolean IsGroupon;
	public boolean IsSuperior;//超值特惠
	public boolean IsPackage;//套餐
	public boolean IsGift;//赠送
	/**
	 * All three string lists start empty, not null, so callers can append to them directly.
	 */
	public List<String> FoodNameList = new ArrayList<String>();//菜品
	public boolean IsOversea;//是否海外
	public List<String> LabelNameList = new ArrayList<String>();//餐厅标签列表
	public List<String> RestaurantFoodNameList = new ArrayList<String>();//裸菜品
	public long CommentCount;//评论数
	public double CommentScore;//评分
	public long SortWeight;
	/**
	 * A second cover image id, distinct from CoverImgId.
	 */
	public long CoverImgId1;//餐厅封面图id（返回集合）
	public String DistrictName = "";//目的地名称
	/**
	 * Distance from the home point, stored as display text like Distance.
	 */
	public String Distance2 = "";//home地点距离

}
