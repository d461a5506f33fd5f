/*
 * Serializable recommended bargain item: id, type code with its display name, title, cover image,
 * link, bargain price and discount.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RecommendBargainGood implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsId;
	public long BargainType;
	public String Title = "";
	public String CoverImageUrl = "";
	public double BargainPrice;
	public String BargainTypeName = "";
	public String Url = "";
	public double Discount;

}
