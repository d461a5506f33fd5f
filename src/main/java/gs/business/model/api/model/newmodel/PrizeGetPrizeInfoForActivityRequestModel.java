/*
 * Prize query by numeric ActivityID, a long here, whereas the lottery requests use a String.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class PrizeGetPrizeInfoForActivityRequestModel extends BaseRequestModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long ActivityID;
	public boolean IsValid;

}
