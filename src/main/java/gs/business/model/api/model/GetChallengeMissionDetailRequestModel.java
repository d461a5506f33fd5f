/*
 * Serializable holder extending BaseRequestModel with a data type selector, a ChallengeMissionId,
 * a Lat/Lon point and a UserId.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * With no import, BaseRequestModel resolves within gs.business.model.api.model, a different class
 * from the one the com.android.ctrip.gs models extend.
 */
public class GetChallengeMissionDetailRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long ChallengeMissionDetailDataType;
	public long ChallengeMissionId;
	public double Lat;
	public double Lon;
	public long UserId;
	
}
