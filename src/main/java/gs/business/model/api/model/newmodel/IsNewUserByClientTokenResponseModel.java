/*
 * Response flag IsNewUser, false by default, so an unset response reads as not new.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class IsNewUserByClientTokenResponseModel extends BaseResponseModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public boolean IsNewUser;

}
