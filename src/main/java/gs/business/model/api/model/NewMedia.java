/*
 * Media record whose string fields have no initializer, so unlike most models here they read as
 * null until assigned; the numeric fields start at zero.
 */
package gs.business.model.api.model;

public class NewMedia {

	public String MediaDesc;
	
	public long MediaId;
	
	public String MediaKey;
	
	public String MediaName;
	
	public String MediaUrl;
	
	public String Thumbnail;
	
	public int MediaType;
	
	public long TravelMediaId;
	
	public long Duration;
}
