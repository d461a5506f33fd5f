/*
 * Single boolean Result, false until set, so an unset response looks the same as a negative
 * answer.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class IsShiMeiLinDistrictResponseModel extends BaseResponseModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public boolean Result;

}
