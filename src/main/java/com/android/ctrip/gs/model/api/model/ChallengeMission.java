/*
 * Serializable challenge mission detail: name, district, shop, coordinates with a fence radius in
 * metres, participation and interest counts, user flags, difficulty and an HTML description. It
 * holds two independent interest flags, IsInterested and IsInterested1, documented as different
 * buttons, so each is set and read on its own. Level is a double, not an integer.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ChallengeMission implements Serializable {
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
    public long District;
    /**
     * 目的地名称
     */
    public String DistrictName = "";
    /**
     * 购物点名称
     */
    public String PoiName = "";
    /**
     * 纬度
     */
    public double Lat;
    /**
     * 经度
     */
    public double Lon;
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
     * 是否已参加
     */
    public boolean IsChallenged;
    /**
     * 是否感兴趣（点击一起去）
     */
    public boolean IsInterested;
    /**
     * 挑战难度
     */
    public double Level;
    /**
     * 是否感兴趣（点击我有兴趣）
     */
    public boolean IsInterested1;
    /**
     * 任务描述（返回HTML格式）
     */
    public String Description = "";
    /**
     * 购物点ID
     */
    public long PoiId;
}
