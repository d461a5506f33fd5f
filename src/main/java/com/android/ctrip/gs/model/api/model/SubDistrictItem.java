/*
 * One child district with its id, Chinese, English and pinyin names and a cover image URL. Strings
 * start as empty strings and the id at 0, so an unfilled item renders blank instead of failing on
 * null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SubDistrictItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>地区Id</returns>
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
     * <returns>目的地拼音</returns>
     */
    public String DistrictPinYin = "";

    /**
     * <returns>目的地封面图</returns>
     */
    public String CoverImageUrl = "";

}
