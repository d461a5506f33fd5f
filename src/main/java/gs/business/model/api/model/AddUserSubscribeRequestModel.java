/*
 * Subscription request on top of the inherited head. Departure and destination are each an id and
 * a name. It also holds a destination tag, an unread flag, and bargain type, discount, editor and
 * time values kept as strings. Strings default to empty and numbers to zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

//请求Model
public class AddUserSubscribeRequestModel extends BaseRequestModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public long UserSubscribeId;
	public String UserId = "";
	public long DepartureId;
	public String DepartureName = "";
	public long DestinationId;
	public String DestinationName = "";
	public long DestinationTag;
	public long IsUnread;
	public String BargainType = "";
	public String Discount = "";
	public String Editor = "";
	public String SelectTime = "";
	public String EditedTime = "";
	public String DataChangeLastTime = "";
	public String DataChangeCreateTime = "";
	
}
