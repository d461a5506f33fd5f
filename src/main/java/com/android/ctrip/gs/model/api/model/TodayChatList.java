/*
 * Full list entry for a travel chat item: cover and avatar images, companion text, destination id,
 * name and URL, introduction, recommendation, online time, effective period, and the host's
 * number, URL, name, nickname, type code, level code and id. Dates and times are held as plain
 * strings, so nothing here parses or checks their format. The host type and level are long codes
 * whose meanings are given in their own doc comments; left unset they read 0, which is outside
 * both listed ranges.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Public mutable fields with no behavior or validation.
 */
public class TodayChatList implements Serializable {

    /**
     * Pinned to 1 so Java serialization compares this constant; added fields load as null, 0 or
     * false from older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>聊游主键Id</returns>
     */
    public long TodayChatId ;

    /**
     * <returns>封面图片</returns>
     */
    public String CoverImageUrl = "";

    /**
     * <returns>头像图片</returns>
     */
    public String HeadImageUrl = "";

    /**
     * <returns>同行人</returns>
     */
    public String Travel = "";

    /**
     * <returns>目的地Id</returns>
     */
    public long DestinationId ;

    /**
     * <returns>目的地名称（中文）</returns>
     */
    public String Destination = "";

    /**
     * <returns>目的地Url</returns>
     */
    public String DestinationUrl = "";

    /**
     * <returns>简介</returns>
     */
    public String BriefIntroduction = "";

    /**
     * <returns>推荐</returns>
     */
    public String Recommendation = "";

    /**
     * <returns>上线时间</returns>
     */
    public String OnLineTime = "";

    /**
     * <returns>本期生效天数</returns>
     */
    public long EffectiveWeek ;

    /**
     * <returns>聊游主人ShareitNumber</returns>
     */
    public long ShareitNumber ;

    /**
     * <returns>聊游主人URL</returns>
     */
    public String SourceTravelUrl = "";

    /**
     * <returns>聊游主人名称</returns>
     */
    public String SourceTravelName = "";

    /**
     * <returns>更新时间</returns>
     */
    public String EffectiveDate = "";

    /**
     * <returns>聊游主人昵称</returns>
     */
    public String SourceTravelNickname = "";

    /**
     * <returns>聊游主人身份标签：1、普通用户，2、蓝V，3、蓝V+黄V，4、自媒体</returns>
     */
    public long SourceTravelType ;

    /**
     * <returns>聊游主人等级标签：1、普通用户；2、达人；3、红人</returns>
     */
    public long SourceTravelLabel ;

    /**
     * <returns>聊游主人Id</returns>
     */
    public long SourceTravelId ;

}
