/*
 * Request naming one district; DistrictId defaults to 0 when the caller never sets it.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class IsShiMeiLinDistrictRequestModel extends BaseRequestModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;

}
