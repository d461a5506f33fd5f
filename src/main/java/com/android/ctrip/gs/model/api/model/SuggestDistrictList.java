/*
 * A suggested district: id, Chinese and English names, country id and name, address, image,
 * coordinates, distance, parent district name, and flags for whether it is a country and whether
 * it lies in China. Text starts empty, numbers at 0 and flags at false, so an unfilled entry reads
 * as a non-country outside China.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

/**
 * Public fields and no behavior; nothing checks that the country flag and the country fields
 * agree.
 */
public class SuggestDistrictList implements Serializable {

    /**
     * Fixed version value for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>地区ID</returns>
     */
    public long DistrictId ;

    /**
     * <returns>地区中文名称</returns>
     */
    public String Name = "";

    /**
     * <returns>地区英文名称</returns>
     */
    public String EName = "";

    /**
     * Undocumented long that stays 0 unless assigned.
     */
    public long CountryId ;

    /**
     * <returns>国家名称</returns>
     */
    public String CountryName = "";

    /**
     * <returns>地址</returns>
     */
    public String Address = "";

    /**
     * <returns>地区图片URL</returns>
     */
    public String ImageUrl = "";

    /**
     * <returns>经度</returns>
     */
    public double Glon ;

    /**
     * <returns>纬度</returns>
     */
    public double Glat ;

    /**
     * <returns>距离</returns>
     */
    public double Distance ;

    /**
     * <returns>上级地区名称</returns>
     */
    public String ParentDistrictName = "";

    /**
     * <returns>是否国家</returns>
     */
    public boolean IsCountry ;

    /**
     * <returns>是否在中国</returns>
     */
    public boolean InChina ;

}
