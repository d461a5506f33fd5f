/*
 * Suggestion request with a keyword that defaults to an empty string, plus a district id and
 * double coordinates.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

public class GsAppSuggestRequestModel extends BaseRequestModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String Keyword = "";
	public long DistrictId;
	public double Lat;
	public double Lon;
	
}
