/*
 * Serializable record of one product: its id, name, hybrid-page URL and price.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ProductList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long Id;
	public String Name = "";
	public String HybridUrl = "";
	public double Price;

}
