/*
 * Response whose only field is a long Result, which reads 0 until assigned.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class LotteryGetUserTimesResponseModel extends BaseResponseModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long Result;

}
