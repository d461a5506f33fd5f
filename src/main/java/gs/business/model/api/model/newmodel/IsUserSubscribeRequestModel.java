/*
 * Request carrying one numeric SubscribeType, a long that defaults to 0 when left unset.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class IsUserSubscribeRequestModel extends BaseRequestModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long SubscribeType;

}
