/*
 * A top-rated hotel entry without coordinates, stars or group flag: id, names in three forms,
 * short descriptions, image, comment count and rating, distance and minimum price. Strings start
 * empty and numbers at 0, so an unpriced hotel shows a minimum price of 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class TopRatedHotelList_ implements Serializable {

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
     * <returns>点评数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>点评分数</returns>
     */
    public double CommentRating ;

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
     * <returns>拼音名</returns>
     */
    public String HotelPinYin = "";

}
