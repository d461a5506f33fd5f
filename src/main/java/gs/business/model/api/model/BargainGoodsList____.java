/*
 * Bargain list entry with prices, a numeric discount, type id and name, and an IsExpired flag. It
 * also has two lists that start empty: DepartureIdList of DepartureIdList and DestinationList of
 * DestinationList____.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 泛对象
public class BargainGoodsList____ implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsId;
	public String Title = "";
	public String CoverImageUrl = "";
	public double BargainPrice;
	public double Price;
	public double Discount;
	public long BargainType;
	public String BargainTypeName = "";
    public List<DepartureIdList> DepartureIdList = new ArrayList<DepartureIdList>();
	
	public List<DestinationList____> DestinationList = new ArrayList<DestinationList____>();
    public boolean IsExpired;


}
