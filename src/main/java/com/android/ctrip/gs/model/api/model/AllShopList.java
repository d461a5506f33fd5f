/*
 * Serializable shopping-point list entry that combines location, district names, rating values, a
 * cover image, recommended goods, tags, region flags and a nested GlobalBuyInfo. Strings start
 * empty, both lists start as empty ArrayLists and GlobalBuyInfo is pre-built, so a fresh instance
 * can be read without null checks. Distance is a preformatted string, not a number.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllShopList implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 购物点ID
     */
    public long ShopId;
    /**
     * POI ID
     */
    public long POIId;
    /**
     * 纬度
     */
    public double Lat;
    /**
     * 经度
     */
    public double Lon;
    /**
     * 国家、地区ID
     */
    public long DistrictId;
    /**
     * 国家、地区名称
     */
    public String DistrictName = "";
    /**
     * 国家、地区英文名称
     */
    public String DistrictEName = "";
    /**
     * ZoneName sits among the district fields without a description and, like them, defaults to an
     * empty string.
     */
    public String ZoneName = "";
    /**
     * 购物点名称
     */
    public String ShopName = "";
    /**
     * 点评数
     */
    public long CommentCount;
    /**
     * 购物点评分
     */
    public double ShopScore;
    /**
     * 格瓜指数
     */
    public double GSRank;
    /**
     * 购物点封面图片地址
     */
    public String ShopCoverImageUrl = "";
    /**
     * 购物点推荐商品名称
     */
    public List<String> ShopRecommendGoodNames = new ArrayList<String>();
    /**
     * 购物点距离
     */
    public String Distance = "";
    /**
     * 购物点标签
     */
    public List<String> ShopTagNames = new ArrayList<String>();
    /**
     * 是否在国内
     */
    public boolean IsInChina;
    /**
     * 是否境外
     */
    public boolean IsOverSeas;
    /**
     * 全球购
     */
    public GlobalBuyInfo GlobalBuyInfo = new GlobalBuyInfo();
}
