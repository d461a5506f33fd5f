/*
 * Short list entry for a sight with names, image, a comment rating held as a whole-number long, a
 * comment count and a distance. Strings start empty and numbers at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Public fields only, with no methods or checks.
 */
public class SightList_ implements Serializable {

    /**
     * Constant version stamp for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>景点ID</returns>
     */
    public long SightId ;

    /**
     * <returns>中文名称</returns>
     */
    public String Name = "";

    /**
     * <returns>英文名称</returns>
     */
    public String EName = "";

    /**
     * <returns>拼音名</returns>
     */
    public String PinYin = "";

    /**
     * <returns>景点图片URL</returns>
     */
    public String ImageUrl = "";

    /**
     * <returns>点评分数</returns>
     */
    public long CommentRating ;

    /**
     * <returns>点评数量</returns>
     */
    public long CommentCount ;

    /**
     * Undocumented double that stays 0.0 unless set.
     */
    public double Distance ;

}
