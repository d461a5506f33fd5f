/*
 * Prize list response; Count is a separate long, so nothing here keeps it equal to Result.size().
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class PrizeGetPrizeInfoForActivityResponseModel extends BaseResponseModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long Count;
	public java.util.List<Result____> Result = new java.util.ArrayList<Result____>();

}
