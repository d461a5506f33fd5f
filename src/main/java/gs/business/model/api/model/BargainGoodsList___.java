/*
 * Same fields as BargainGoodsList in a different order, with Discount kept as a string and a
 * single Destination string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class BargainGoodsList___ implements Serializable {
	private static final long serialVersionUID = 1L;

	public long BargainGoodsId;
	public String BargainGoodsName = "";
	public String CoverImageUrl = "";
	public String Destination = "";
	public double Price;
	public double BargainPrice;
	public String Discount = "";
	public String BargainTypeName = "";
}
