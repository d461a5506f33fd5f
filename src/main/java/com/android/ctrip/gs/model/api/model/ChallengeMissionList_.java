/*
 * Serializable mission list entry that differs from ChallengeMissionList. The district id is named
 * DistrictId, and the coordinates are GLat and GLon, documented as Google values. It adds ImageUrl
 * and IsChallengable and has no IsChallenged. Range remains a double in metres.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ChallengeMissionList_ implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 挑战任务ID
     */
    public long ChallengeMissionId;
    /**
     * 挑战任务名称
     */
    public String ChallengeMissionName = "";
    /**
     * 目的地ID
     */
    public long DistrictId;
    /**
     * 目的地名称
     */
    public String DistrictName = "";
    /**
     * 购物点名称
     */
    public String PoiName = "";
    /**
     * 购物点ID
     */
    public long PoiId;
    /**
     * 谷歌纬度
     */
    public double GLat;
    /**
     * 谷歌经度
     */
    public double GLon;
    /**
     * 围栏范围（米）
     */
    public double Range;
    /**
     * 参加次数
     */
    public long ChallengeCount;
    /**
     * 感兴趣次数
     */
    public long InterestedCount;
    /**
     * 挑战难度
     */
    public double Level;
    /**
     * 图片地址
     */
    public String ImageUrl = "";
    /**
     * 是否可挑战
     */
    public boolean IsChallengable;
}
