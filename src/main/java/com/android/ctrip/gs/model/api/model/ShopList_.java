/*
 * List row for a shopping point that, beyond name, image, rank, distance text, coordinates and
 * score, also carries its district identity, a POI id, a comment count and the latest comment as a
 * nested object. Every reference field starts as an empty string, empty list or fresh empty
 * object, so code walking into nested values such as the comment view does not hit null on a newly
 * built instance. Numeric fields start at 0 and the location flags at false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder with public fields and no behavior; it is filled and read by direct field
 * access, and nothing here validates values.
 */
public class ShopList_ implements Serializable {

    /**
     * Fixed at 1 so Java serialization checks this constant rather than a hash of the class shape;
     * after fields are added, older serialized data still loads, with the added fields left at
     * null, 0 or false, not at the initializers shown here.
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
    public GlobalBuyInfo__ GlobalBuyInfo = new GlobalBuyInfo__();

    /**
     * <returns>目的地ID</returns>
     */
    public long DistrictId ;

    /**
     * <returns>目的地名称</returns>
     */
    public String DistrictName = "";

    /**
     * <returns>目的地英文名称</returns>
     */
    public String DistrictEName = "";

    /**
     * <returns>POIID</returns>
     */
    public long POIId ;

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
     * <returns>评论数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>上条评论信息</returns>
     */
    public CommentView CommentView = new CommentView();

    /**
     * <returns>购物点标签</returns>
     */
    public List<String> ShopTagNames = new ArrayList<String>();

    /**
     * <returns>购物点评分（0-5星）</returns>
     */
    public double ShopScore ;

    /**
     * <returns>是否在中国</returns>
     */
    public boolean IsInChina ;

    /**
     * <returns>是否海外</returns>
     */
    public boolean IsOverSeas ;

}
