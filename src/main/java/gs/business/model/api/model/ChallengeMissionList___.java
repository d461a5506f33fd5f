/*
 * Holds a challenge-mission entry whose fields are named differently from the sibling list
 * classes: the district id is District, the challenged flag is IsChallenged, the coordinate is
 * Lat/Lon, and there is no image key. The constructor sets every field to 0, false or "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ChallengeMissionList___ implements Serializable {
	  /**
     * 挑战id
     * 
     */
    public long ChallengeMissionId;
    
    /**
     * 挑战目地地id
     * 
     */
    public long District;
    
    /**
     * 挑战人数
     * 
     */
    public long ChallengeCount;
    
    /**
     * 兴趣人信息
     * 
     */
    public long InterestedCount;

    /**
     * 当前用户是否已经挑战
     * 
     */
    public boolean IsChallenged;

    /**
     * 纬度
     * 
     */
    public double Lat;

    /**
     * 0到4
     * 
     */
    public double Level;

    /**
     * 经度
     * 
     */
    public double Lon;

    /**
     * 等级，范围在0到4
     * 
     */
    public double Range;

    /**
     * 挑战名称
     * 
     */
    public String ChallengeMissionName;

    /**
     * 挑战目地地名字
     * 
     */
    public String DistrictName;

    /**
     * poi名称
     * 
     */
    public String PoiName;

    /**
     * poiId
     * 
     */
    public long PoiId;

    private static final long serialVersionUID = 1L;

    public ChallengeMissionList___() {
        ChallengeMissionId = 0;
        District = 0;
        ChallengeCount = 0;
        InterestedCount = 0;
        // IsChallenged starts false, so an instance that was never filled reads as not yet
        // challenged.
        IsChallenged = false;
        Lat = 0;
        Level = 0;
        Lon = 0;
        // Level and Range are plain doubles with no range check; the 0 to 4 bounds in their
        // comments are not enforced by this class.
        Range = 0;
        ChallengeMissionName = "";
        DistrictName = "";
        PoiName = "";
        PoiId = 0;
    }

}
