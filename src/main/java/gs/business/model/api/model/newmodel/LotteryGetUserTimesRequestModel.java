/*
 * Lottery-times request keyed by a long UserID and a string ActivityID; IsDate defaults to false.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class LotteryGetUserTimesRequestModel extends BaseRequestModel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long UserID;
	public boolean IsDate;
	public java.lang.String ActivityID = "";

}
