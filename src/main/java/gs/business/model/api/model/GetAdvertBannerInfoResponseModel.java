/*
 * Ad banner result with an int count and the AdvertBannerInfo list, which starts empty. The count
 * is a separate field and is not derived from the list size.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAdvertBannerInfoResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** totalCount */
	public int Count;
	/** result */
	public List<AdvertBannerInfo> Result = new ArrayList<AdvertBannerInfo>();


}
