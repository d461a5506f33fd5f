/*
 * List entry for a sight with district, comments, pricing and display data. It holds two price
 * figures (local and RMB) next to a ticket price, two currency strings (a display symbol and a
 * Chinese code), a price-type code, level and tag text, coordinates, rank and distance, and flags
 * for hotel, hot status, in-China, play offers and ticket sale. Strings start as empty strings and
 * numbers at 0, so a sight with no price reads as price 0; the boolean flags all start false, so
 * an unset entry looks non-hot, not in China and not sellable.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Plain public-field holder; it does no conversion between the local and RMB prices, so both must
 * be supplied together by whoever fills it.
 */
public class SightList__ implements Serializable {

    /**
     * Pinned to 1 so Java serialization compares this value instead of a computed class hash;
     * fields added later load as null, 0 or false from older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>景点ID</returns>
     */
    public long SightId ;

    /**
     * <returns>二级目的地ID</returns>
     */
    public long DistrictId ;

    /**
     * <returns>景点名称</returns>
     */
    public String SightName = "";

    /**
     * <returns>二级目的地名称</returns>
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
     * <returns>是否有景点酒店</returns>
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
     * <returns>经度</returns>
     */
    public double Lng ;

    /**
     * <returns>纬度</returns>
     */
    public double Lat ;

    /**
     * <returns>景点排名</returns>
     */
    public double Rank ;

    /**
     * <returns>距离</returns>
     */
    public double Distance ;

    /**
     * <returns>是否是热点景点</returns>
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
