/*
 * Full bargain item with prices, a numeric discount, type id and name, and supplier. It also has
 * validity text, plain and H5 descriptions, a URL and a destinations list. IsCollect starts false,
 * and the strings and destination list start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 泛对象
public class BargainGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsId;
	public String Title = "";
	public String CoverImageUrl = "";
	public double BargainPrice;
	public double Price;
	public List<DestinationList> DestinationList = new ArrayList<DestinationList>();
	public double Discount;
	public long BargainType;
	public String BargainTypeName = "";
	public String SupplierName = "";
	public String ValidTime = "";
	public String Description = "";
	public String H5Description = "";
	public String Url = "";
	
	public boolean IsCollect = false;

}
