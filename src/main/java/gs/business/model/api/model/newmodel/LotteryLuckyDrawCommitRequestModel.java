/*
 * Lucky-draw commit request; its two strings default to empty, and its four long fields default to
 * 0.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class LotteryLuckyDrawCommitRequestModel extends BaseRequestModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String ActivityID = "";
	public long UserID;
	public long Platform;
	public java.lang.String BizCode = "";
	public long WinID;
	public long LotteryKind;

}
