/*
 * Serializable restaurant list item: identity, coordinates, price with its currency unit, score,
 * rebate value and offer flags, recommendation text, distance and dishes.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//餐馆实体
public class RestaurantViewModel_ implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public long RestaurantId;
	public String RestaurantName = "";
	public String Alias = "";
	public double Lat;
	public double Lon;
	public double AveragePrice;//价格
	public String CurrencyUnit = "";//¥
	public String ImageUrl = "";
	public double CommentScore;
	public boolean IsRebate;
	public double RebateValue;
	public boolean IsGroupon;
	public boolean IsSuperior;//超值特惠
	public boolean IsGift;//赠送
	public boolean IsPackage;
	public String RecommendedTag = "";//推荐语
	/**
	 * Arrives as display text, not a number, so sorting by distance needs parsing first.
	 */
	public String Distance = "";//离开始点距离
	public List<String> FoodNameList = new ArrayList<String>();//菜品

}
