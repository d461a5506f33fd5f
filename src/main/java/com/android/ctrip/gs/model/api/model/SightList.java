/*
 * Compact list entry for a sight: ids, names in three forms, image, comment rating and count,
 * coordinates and a distance. Strings start empty and numbers at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Mutable data holder with public fields and no behavior.
 */
public class SightList implements Serializable {

    /**
     * Fixed serialization version so compatible field changes keep old serialized data readable.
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
    public double CommentRating ;

    /**
     * <returns>点评数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>景点经度</returns>
     */
    public double GLon ;

    /**
     * <returns>景点纬度</returns>
     */
    public double GLat ;

    /**
     * Undocumented double; it reads 0.0 unless assigned, which cannot be told apart from a real
     * zero distance.
     */
    public double Distance ;

}
