/*
 * District entry like DistrictList plus a short introduction text; all strings start empty and the
 * id at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DistrictList_ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地的Id */
	public long Id;
	/** 目的地的名称 */
	public String Name = "";
	/** 目的地默认的图片地址 */
	public String ImgUrl = "";
	/** 目的地的简介 */
	public String Intro = "";

}
