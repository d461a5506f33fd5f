/*
 * Minimal district entry with a numeric id, display name and default image URL, with the strings
 * initialised empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DistrictList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地的Id */
	public long Id;
	/** 目的地的名称 */
	public String Name = "";
	/** 目的地默认的图片地址 */
	public String ImgUrl = "";

}
