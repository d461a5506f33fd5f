/*
 * Wraps one ResultInfo, null until assigned; in expressions here the bare name ResultInfo means
 * the field.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;
import gs.business.model.api.model.ResultInfo;

public class IsUserSubscribeResponseModel extends BaseResponseModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public ResultInfo ResultInfo;

}
