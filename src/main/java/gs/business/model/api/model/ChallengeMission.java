/*
 * Challenge mission detail: name, counts, Level and Range as doubles, POI and district ids with
 * names, coordinates and description. It also carries three flags: IsInterested, IsInterested1 and
 * IsChallenged.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class ChallengeMission implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long ChallengeMissionId;
	public String ChallengeMissionName = "";
	public long ChallengeCount;
	public long InterestedCount;
	public double Level;
	public double Range;
	public long PoiId;
	public String PoiName = "";
	public long District;
	public String DistrictName = "";
	public double Lat;
	public double Lon;
	public String Description = "";
	public boolean IsInterested;
	public boolean IsInterested1;
	public boolean IsChallenged;
}
