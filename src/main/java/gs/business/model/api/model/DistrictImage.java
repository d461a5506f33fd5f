/*
 * Holds a single image URL for a district, empty rather than null by default.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/** 目的地图片 */
public class DistrictImage implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 图片地址 */
	public String ImageUrl = "";

}
