/*
 * Food item tied to a district, with ids for the food, the district and an image, plus the food
 * name, district name and image URL.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class FoodList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 这个美食所属的地区的Id */
	public long DistrictId;
	/** 这个美食的Id */
	public long FoodId;
	/** 这个美食相关图片的Id */
	public long ImageId;
	/** 这个美食的名称 */
	public String FoodName = "";
	/** 这个美食所属的地区的名称 */
	public String DistrictName = "";
	/** 该美食相关图片的URL */
	public String ImageUrl = "";

}
