/*
 * Reply request for a travel entry: content, a ReplyIds list, device details, coordinates and
 * platform, on top of the inherited head. Lists and strings start empty, and numbers start at
 * zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTravelReplyByUidRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long TravelId;
	public String Content = "";
	public List<Long> ReplyIds = new ArrayList<Long>();
	public String Ip = "";
	public String IMEI = "";
	public String ClientId = "";
	public String MobileModel = "";
	public double Lon;
	public double Lat;
	public long Platform;

}
