/*
 * Holds TotalCount and a ShopList list that starts empty rather than null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 泛对象
public class AroundShop implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long TotalCount;
	
	public List<ShopList> ShopList = new ArrayList<ShopList>();
	
	
}
