/*
 * Richer list entry for a sight: English and Chinese names, district, comment figures, local and
 * RMB prices with a currency symbol and Chinese currency code, cover image, level and tags,
 * ranking placement with a rank, a top comment with its author name, coordinates, distance, and
 * availability flags. Rank is a whole-number long here, and every text field starts as an empty
 * string, so an entry without a top comment renders blank text rather than failing on null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Public mutable fields and no logic; for example, nothing ties the ranking flag to the rank
 * number, so a reader should check both.
 */
public class SightList___ implements Serializable {

    /**
     * Fixed version stamp of 1 for Java serialization; added fields read back as null, 0 or false
     * from older data because initializers are skipped during deserialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>景点ID</returns>
     */
    public long SightId ;

    /**
     * <returns>二级目的地ID（英文）</returns>
     */
    public long DistrictId ;

    /**
     * <returns>景点名称（英文）</returns>
     */
    public String SightEName = "";

    /**
     * <returns>景点名称（中文）</returns>
     */
    public String SightName = "";

    /**
     * <returns>二级目的地名称（中文）</returns>
     */
    public String DistrictName = "";

    /**
     * <returns>点评数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>点评分数</returns>
     */
    public double CommentScore ;

    /**
     * Undocumented boolean; false unless set.
     */
    public boolean HasSightHotel ;

    /**
     * <returns>价格</returns>
     */
    public long PriceType ;

    /**
     * <returns>标准当地价格</returns>
     */
    public double GSLocalPrice ;

    /**
     * <returns>标准当地货币符号（显示上面价格用）</returns>
     */
    public String GSLocalCurrency = "";

    /**
     * <returns>标准当地货币中文编码（下单/点评成功的时候使用）</returns>
     */
    public String GSLocalCurrencyCName = "";

    /**
     * <returns>游玩价格（玩乐优惠价格）</returns>
     */
    public double TicketPrice ;

    /**
     * <returns>标准RMB价格</returns>
     */
    public double GSRMBPrice ;

    /**
     * <returns>封面图</returns>
     */
    public String CoverImg = "";

    /**
     * <returns>A,B,C级别</returns>
     */
    public String Level = "";

    /**
     * <returns>景点标签</returns>
     */
    public String TagName = "";

    /**
     * <returns>景区营销标签</returns>
     */
    public String SightMarketingTag = "";

    /**
     * <returns>景区上榜标注</returns>
     */
    public boolean IsInRanking ;

    /**
     * <returns>上榜排名</returns>
     */
    public long Rank ;

    /**
     * <returns>景区热门点评</returns>
     */
    public String TopComment = "";

    /**
     * <returns>热门点评用户名称</returns>
     */
    public String TopCommentUserName = "";

    /**
     * <returns>经度</returns>
     */
    public double Lng ;

    /**
     * <returns>纬度</returns>
     */
    public double Lat ;

    /**
     * <returns>距离</returns>
     */
    public double Distance ;

    /**
     * Undocumented boolean that stays false unless assigned.
     */
    public boolean IsHot ;

    /**
     * <returns>是否在中国</returns>
     */
    public boolean InChina ;

    /**
     * <returns>是否有玩乐优惠</returns>
     */
    public boolean HasPlay ;

    /**
     * <returns>是否可下单</returns>
     */
    public boolean HasTicketSale ;

}
