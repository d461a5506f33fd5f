/*
 * Serializable nearby-restaurant record with the same fields as Restaurant, except the ranking
 * flag, the label and plain-dish lists, the district name and the home distance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//附近餐厅信息
public class RestaurantViewModel__ implements Serializable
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
	public boolean IsRebate;
	public double RebateValue;
	public boolean IsGroupon;
	public boolean IsSuperior;//超值特惠
	public boolean IsPackage;//套餐
	public boolean IsGift;//赠送
	/**
	 * The only list field; it starts empty, not null.
	 */
	public List<String> FoodNameList = new ArrayList<String>();//菜品
	public boolean IsOversea;//是否海外
	public long CommentCount;//评论数
	public double CommentScore;//评分
	public long SortWeight;
	/**
	 * A second cover image id, separate from CoverImgId.
	 */
	public long CoverImgId1;//餐厅封面图id（返回集合）
}
