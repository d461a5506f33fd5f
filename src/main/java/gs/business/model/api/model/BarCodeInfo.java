/*
 * Barcode entry with Desc, H5Url and AppUrl strings, each empty by default.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class BarCodeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String Desc = "";
	public String H5Url = "";
	public String AppUrl = "";

	
}
