/*
 * Banner list response holding BannerList__ entries, initialised to an empty list so an unfilled
 * response has zero banners.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBannerListResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Banner列表 */
	public List<BannerList__> BannerList = new ArrayList<BannerList__>();


}
