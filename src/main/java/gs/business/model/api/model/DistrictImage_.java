/*
 * Single-URL image holder used as the pre-travel home page's image type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/** 目的地图片 */
public class DistrictImage_ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 图片地址 */
	public String ImageUrl = "";

}
