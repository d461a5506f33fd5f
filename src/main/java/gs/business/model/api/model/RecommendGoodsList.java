/*
 * Serializable recommended goods entry: id, name, cover image URL and description text.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RecommendGoodsList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long GoodsId;
	public String Name = "";
	public String CoverImageUrl = "";
	public String Desc = "";

}
