/*
 * Serializable bargain list entry with an id, title, cover image and Url; the strings are empty by
 * default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BargainGoodsInfoList implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 砍价商品Id
     */
    public long BargainGoodsInfoId;
    /**
     * 砍价商品标题
     */
    public String Title = "";
    /**
     * 砍价商品封面图
     */
    public String CoverImageUrl = "";
    public String Url = "";
}
