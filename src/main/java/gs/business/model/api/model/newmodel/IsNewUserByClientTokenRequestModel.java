/*
 * Request carrying a client token; ClientToken has no initializer, so it stays null until set.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class IsNewUserByClientTokenRequestModel extends BaseRequestModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String ClientToken;

}
