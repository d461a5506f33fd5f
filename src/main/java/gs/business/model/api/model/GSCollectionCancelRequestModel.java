/*
 * Request to cancel a favourite, identifying the collected business item by its id and business
 * type id.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GSCollectionCancelRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 收藏业务的ID */
	public long BusinessId;
	/** 收藏业务的格式ID (征途端是1) */
	public long BusinessTypeId;


}
