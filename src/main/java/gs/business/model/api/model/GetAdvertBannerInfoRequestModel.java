/*
 * Request for advertising banners at one ad position, given as an int id.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetAdvertBannerInfoRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 广告位的Id */
	public int Position;


}
