/*
 * Serializable bargain summary with an id, type code and name, title, cover and three numeric
 * price fields, but no destinations and no expiry flag.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BargainGoodsList_____ implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 砍价商品Id
     */
    public long BargainGoodsId;
    /**
     * 砍价类型名称
     */
    public String BargainTypeName = "";
    /**
     * 商品标题
     */
    public String Title = "";
    /**
     * 商品封面
     */
    public String CoverImageUrl = "";
    /**
     * 砍价类型
     */
    public long BargainType;
    /**
     * 砍价价格
     */
    public double BargainPrice;
    /**
     * 砍价折扣
     */
    public double Discount;
    /**
     * 砍价原价格
     */
    public double Price;
}
