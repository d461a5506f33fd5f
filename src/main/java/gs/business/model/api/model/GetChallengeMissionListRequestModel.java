/*
 * Serializable holder extending BaseRequestModel with a DistrictId, a Lat/Lon point,
 * PageIndex/PageSize paging and a UserId, all 0 until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetChallengeMissionListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;
	public double Lat;
	public double Lon;
	public long PageIndex;
	public long PageSize;
	public long UserId;
	
}
