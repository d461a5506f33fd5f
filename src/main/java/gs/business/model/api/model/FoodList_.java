/*
 * Element type of the pre-travel home page's food list, with the same six fields as FoodList.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class FoodList_ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 该美食所属的地区ID */
	public long DistrictId;
	/** 美食ID */
	public long FoodId;
	/** 图片ID */
	public long ImageId;
	/** 该美食的中文名称 */
	public String FoodName = "";
	/** 该美食所属的地区名称 */
	public String DistrictName = "";
	/** 图片URL */
	public String ImageUrl = "";

}
