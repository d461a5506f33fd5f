/*
 * Lucky-draw request; its three strings start null, and LotteryKind is a String, unlike the long
 * in the preset request.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class LotteryLuckyDrawRequestModel extends BaseRequestModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String ActivityID;
	public java.lang.String BizCode;
	public java.lang.String LotteryKind;
	public long UserID;

}
