/*
 * Food package summary: an id, a numeric type code, a price as a double and a title defaulting to
 * empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class FoodPackageList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 美食包Id */
	public long PackageId;
	/** 美食包类型 */
	public long PackageType;
	/** 美食包价格 */
	public double Price;
	/** 美食包标题 */
	public String Title = "";

}
