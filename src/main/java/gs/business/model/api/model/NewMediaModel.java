/*
 * Like NewMedia without Thumbnail and Duration, and with MediaType as a long instead of an int;
 * its strings also start null.
 */
package gs.business.model.api.model;

public class NewMediaModel {

	public String MediaDesc;
	
	public long MediaId;
	
	public String MediaKey;
	
	public String MediaName;
	
	public String MediaUrl;
	
	public long MediaType;
	
	public long TravelMediaId;
}
