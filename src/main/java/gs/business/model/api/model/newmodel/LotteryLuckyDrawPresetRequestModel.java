/*
 * Preset request with the same ActivityID, UserID, BizCode and LotteryKind types as the commit
 * request, minus Platform and WinID.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class LotteryLuckyDrawPresetRequestModel extends BaseRequestModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String ActivityID = "";
	public long UserID;
	public java.lang.String BizCode = "";
	public long LotteryKind;

}
