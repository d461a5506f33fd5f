/*
 * Summary row for one shopping point in a list: identity, cover image, ranking, distance text,
 * coordinates, spend info, score, comment count and tag lists. Strings, lists and the nested spend
 * object start non-null and empty, while numbers start at 0 and booleans at false, so a fresh
 * instance can be rendered without null checks.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A mutable bag of public fields with no methods; nothing checks ranges such as the 0-5 score, so
 * readers must guard against odd values themselves.
 */
public class ShopList implements Serializable {

    /**
     * Pinned to 1 so Java serialization compares against this fixed value instead of a computed
     * hash; data saved before a field was added still loads, and the new fields get Java defaults
     * (null, 0, false) because field initializers are not run during deserialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>购物点Id</returns>
     */
    public long ShopId ;

    /**
     * <returns>购物点名称</returns>
     */
    public String ShopName = "";

    /**
     * <returns>购物点图片</returns>
     */
    public String ShopCoverImageUrl = "";

    /**
     * <returns>GS综合排名(必摘中国香港旅游好店TOP10)</returns>
     */
    public double GSRank ;

    /**
     * <returns>购物点位移公里,大于0.1显示单位KM,否则显示单位M</returns>
     */
    public String Distance = "";

    /**
     * <returns>购物点人均消费</returns>
     */
    public GlobalBuyInfo_ GlobalBuyInfo = new GlobalBuyInfo_();

    /**
     * <returns>购物点纬度</returns>
     */
    public double Lat ;

    /**
     * <returns>购物点经度</returns>
     */
    public double Lon ;

    /**
     * <returns>购物点推荐商品名称</returns>
     */
    public List<String> ShopRecommendGoodNames = new ArrayList<String>();

    /**
     * <returns>购物点评分（0-5星）</returns>
     */
    public double ShopScore ;

    /**
     * <returns>购物点点评数</returns>
     */
    public long CommentCount ;

    /**
     * <returns>购物点标签</returns>
     */
    public List<String> ShopTagNames = new ArrayList<String>();

    /**
     * <returns>是否在中国</returns>
     */
    public boolean IsInChina ;

    /**
     * <returns>是否海外</returns>
     */
    public boolean IsOverSeas ;

}
