/*
 * Comment record with ids for itself, its parent comment, the resource, business, POI and user. It
 * also holds play year and month, publish and audit state and times, content and its length,
 * platform, IP and a total star rating. Images and the four ext-info objects start as new
 * instances, so none starts null, and strings start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Body implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long CommentId;
	public long ParentCommentId;
	public long PlayYear;
	public long PlayMonth;
	public boolean IsRecommend;
	public long UsefulCount;
	public long ResourceId;
	public long ResourceType;
	public String Content = "";
	public long Platform;
	public String PlatformVersion = "";
	public String IP = "";
	public long SourceType;
	public String Auditor = "";
	public String PublishTime = "";
	public String AuditTime = "";
	public String LastModifyTime = "";
	public long PublishStatus;
	public long UserId;
	public long ContentLength;
	public long BusinessId;
	public long BusinessType;
	public String POIName = "";
	public double TotalStar;
	public List<Image______> Images = new ArrayList<Image______>();
	public SightExtInfo_____ SightExtInfo = new SightExtInfo_____();
	public long POIId;
	public long TouristType;
	public EntertainmentExtInfo_____ EntertainmentExtInfo = new EntertainmentExtInfo_____();
	public RestaurantExtInfo_____ RestaurantExtInfo = new RestaurantExtInfo_____();
	public ShopExtInfo_____ ShopExtInfo = new ShopExtInfo_____();
	

}
