/*
 * A top-rated hotel entry: id, Chinese, English and pinyin names, short descriptions in Chinese
 * and English, image, coordinates, comment count and rating, distance, minimum price, star value,
 * diamond level and a group flag. Numbers start at 0, so an unset star value reads 0, which falls
 * in the lowest band of the star doc comment.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Data holder with public fields; nothing maps the star value onto its bands, so that is left to
 * display code.
 */
public class TopRatedHotelList implements Serializable {

    /**
     * Fixed serialization version of 1; fields added later load with defaults from older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>酒店ID</returns>
     */
    public long HotelId ;

    /**
     * <returns>中文名称</returns>
     */
    public String HotelName = "";

    /**
     * <returns>简介</returns>
     */
    public String HotelSplitCName = "";

    /**
     * <returns>英文简介</returns>
     */
    public String HotelSplitEName = "";

    /**
     * <returns>酒店图片URL</returns>
     */
    public String ImageUrl = "";

    /**
     * <returns>纬度</returns>
     */
    public double GLat ;

    /**
     * <returns>点评数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>距离</returns>
     */
    public double Distance ;

    /**
     * <returns>最低价格</returns>
     */
    public double MinPrice ;

    /**
     * <returns>英文名称</returns>
     */
    public String HotelEName = "";

    /**
     * <returns>经度</returns>
     */
    public double GLon ;

    /**
     * <returns>标准星级，0-3为经济型，5为中档型，7为高档</returns>
     */
    public double HotelStar ;

    /**
     * <returns>是否是群组</returns>
     */
    public boolean IsGroup ;

    /**
     * <returns>拼音名</returns>
     */
    public String HotelPinYin = "";

    /**
     * <returns>点评分数</returns>
     */
    public double CommentRating ;

    /**
     * <returns>钻石</returns>
     */
    public double HotelDiamondLevel ;

}
