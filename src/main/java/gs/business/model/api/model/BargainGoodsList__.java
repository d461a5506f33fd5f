/*
 * Same fields as BargainGoodsList_, except that DestinationList holds DestinationList__ elements.
 * The list starts empty and the strings start as empty strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 泛对象
public class BargainGoodsList__ implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsId;
	public String Title = "";
	public String CoverImageUrl = "";
	public double BargainPrice;
	public double Price;
	public List<DestinationList__> DestinationList = new ArrayList<DestinationList__>();
	public double Discount;
	public long BargainType;
	public String BargainTypeName = "";
	public boolean IsExpired;

}
