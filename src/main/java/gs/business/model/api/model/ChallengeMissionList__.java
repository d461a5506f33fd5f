/*
 * Holds the same challenge-mission list entry as its sibling class but without a coordinate pair:
 * ids, names, counts, a Level and Range documented as 0 to 4, and an image key, all public fields
 * that the constructor defaults.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ChallengeMissionList__ implements Serializable {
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

    private static final long serialVersionUID = 1L;

    /**
     * Java deserialization of a Serializable class skips this constructor, so a field absent from
     * a stream ends up null or 0, not the empty string set here.
     */
    public ChallengeMissionList__() {
        ChallengeMissionId = 0;
        IsChallengable = false;
        DistrictId = 0;
        ChallengeCount = 0;
        ChallengeMissionName = "";
        InterestedCount = 0;
        Level = 0;
        DistrictName = "";
        Range = 0;
        PoiId = 0;
        PoiName = "";
        ImageUrl = "";
    }

}
