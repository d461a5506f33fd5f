/*
 * Full detail record for one shopping point: identity and district, three sub-scores plus an
 * overall comment score and good-comment rate, names in several languages, address, description,
 * opening hours, coordinates, website, transit notes, phone list, image count and a ranking value.
 * Text fields start as empty strings and the phone list as an empty list, so screens can bind them
 * directly; numbers default to 0 and the in-China flag to false. The type only carries data; any
 * combining of the separate scores happens elsewhere.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Public mutable fields without accessors or checks; for example, nothing keeps the rate or the
 * star values within a range, so consumers format and clamp them as needed.
 */
public class ShoppingDetail implements Serializable {

    /**
     * Constant version stamp of 1, so serialized instances stay readable across compatible field
     * additions; such added fields come back as null, 0 or false, because Java deserialization
     * skips field initializers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>购物点Id</returns>
     */
    public long Id ;

    /**
     * <returns>所在目的地Id</returns>
     */
    public long CityId ;

    /**
     * <returns>目的地名称</returns>
     */
    public String DistrictName = "";

    /**
     * <returns>GS商品评分</returns>
     */
    public double GoodsStar ;

    /**
     * <returns>GS环境评分</returns>
     */
    public double EnvironmentStar ;

    /**
     * <returns>GS服务评分</returns>
     */
    public double ServiceStar ;

    /**
     * <returns>购物点点评数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>点评分数</returns>
     */
    public double CommentScore ;

    /**
     * <returns>好评率</returns>
     */
    public double GoodCommentRate ;

    /**
     * <returns>购物点名称</returns>
     */
    public String Name = "";

    /**
     * <returns>购物点地址</returns>
     */
    public String Address = "";

    /**
     * <returns>购物点图片</returns>
     */
    public String ImageUrl = "";

    /**
     * <returns>购物点介绍</returns>
     */
    public String Description = "";

    /**
     * <returns>开放时间</returns>
     */
    public String OpenTime = "";

    /**
     * <returns>纬度</returns>
     */
    public double Lat ;

    /**
     * <returns>經度</returns>
     */
    public double Lon ;

    /**
     * <returns>POI</returns>
     */
    public long POIId ;

    /**
     * <returns>英文名称</returns>
     */
    public String EnName = "";

    /**
     * <returns>本地语言名称</returns>
     */
    public String LocalName = "";

    /**
     * <returns>购物点所在目的地Id（二级）</returns>
     */
    public long DistrictId ;

    /**
     * <returns>网址</returns>
     */
    public String WebSite = "";

    /**
     * <returns>交通</returns>
     */
    public String Transit = "";

    /**
     * <returns>电话</returns>
     */
    public List<String> Tels = new ArrayList<String>();

    /**
     * <returns>图片总数</returns>
     */
    public long ImageCount ;

    /**
     * <returns>是否在中国</returns>
     */
    public boolean InChina ;

    /**
     * <returns>GS综合评分</returns>
     */
    public double GSRank ;

}
