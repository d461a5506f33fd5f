/*
 * Serializable sale item: resource id, title, image URL, RMB price, sale description and type
 * name.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class SaleList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long ResourceId;
	public String Title = "";
	public String ImgUrl = "";
	public double RmbPrice;
	public String SaleDesc = "";
	public String TypeName = "";

}
