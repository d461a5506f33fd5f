/*
 * Request body for a micro story built from ordered Nodes, plus device details, coordinates and
 * district ids. Every field starts as an empty string, zero or an empty list, so none starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//请求Model
public class AddMicroStoryModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int Id = 0;
	public String Title = "";
	public long CoverImageId = 0;
	public String PublishTime = "";
	public int Version = 0;
	public String PlatformVersion = "";
	public List<AddMicroStoryNodeModel> Nodes = new ArrayList<AddMicroStoryNodeModel>();
	public String Ip = "";
	public String IMEI ="";
	public String ClientId = "";
	public String MobileModel = "";
	public double Lon = 0;
	public double Lat = 0;
	public List<Integer> DistrictIds = new ArrayList<Integer>();
	
}
