/*
 * Asks for Count banners for one district and link type; the link type defaults to empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBannerListRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 返回的Banner的数量 */
	public long Count;
	/** 目的地的Id */
	public long DistrictId;
	/** 网页链接类型 */
	public String UrlType = "";


}
