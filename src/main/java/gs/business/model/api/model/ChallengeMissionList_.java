/*
 * Holds one challenge-mission entry for a list: mission, district and POI ids with their names,
 * how many took part in or are interested in the challenge, a Level and a Range documented as 0 to
 * 4, a GLat/GLon coordinate and an image key. The no-argument constructor sets zeros, false and
 * empty strings, so a freshly built instance has no null field.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ChallengeMissionList_ implements Serializable {
    /**
     * 挑战id
     */
    public long ChallengeMissionId;
    /**
     * 当前用户是否已经挑战
     */
    public boolean IsChallengable;
    /**
     * 挑战目地地id
     */
    public long DistrictId;
    /**
     * 挑战人数
     */
    public long ChallengeCount;
    /**
     * 挑战名称
     */
    public String ChallengeMissionName;
    /**
     * 纬度
     */
    public double GLat;
    /**
     * 经度
     */
    public double GLon;
    /**
     * 兴趣人信息
     */
    public long InterestedCount;
    /**
     * 0到4
     */
    public double Level;
    /**
     * 挑战目地地名字
     */
    public String DistrictName;
    /**
     * 等级，范围在0到4
     */
    public double Range;
    /**
     * poiId
     */
    public long PoiId;
    /**
     * poi名称
     */
    public String PoiName;
    /**
     * 存储key(图片url)
     */
    public String ImageUrl;

    /**
     * Fixed at 1, so Java serialization keeps reading streams whose field set differs, as long as
     * the fields both sides share keep their types.
     */
    private static final long serialVersionUID = 1L;

    public ChallengeMissionList_() {
        ChallengeMissionId = 0;
        IsChallengable = false;
        DistrictId = 0;
        ChallengeCount = 0;
        ChallengeMissionName = "";
        GLat = 0;
        GLon = 0;
        InterestedCount = 0;
        Level = 0;
        DistrictName = "";
        Range = 0;
        PoiId = 0;
        PoiName = "";
        ImageUrl = "";
    }

}
