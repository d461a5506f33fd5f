/*
 * List entry for bargain goods info: id, title, cover image URL and URL, with strings empty by
 * default.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class BargainGoodsInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsInfoId;
	public String Title = "";
	public String CoverImageUrl = "";
	public String Url = "";

}
