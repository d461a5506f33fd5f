/*
 * Serializable bargain list entry with DestinationList_ destinations, a type code and name, three
 * price values and an expiry flag. Discount is a double here, and the destination list starts
 * empty rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BargainGoodsList_ implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 砍价商品Id
     */
    public long BargainGoodsId;
    /**
     * 砍价标题
     */
    public String Title = "";
    /**
     * 砍价商品封面图
     */
    public String CoverImageUrl = "";
    /**
     * 砍价目的地列表
     */
    public List<DestinationList_> DestinationList = new ArrayList<DestinationList_>();
    /**
     * 砍价类型
     */
    public long BargainType;
    /**
     * 砍价类型名称
     */
    public String BargainTypeName = "";
    /**
     * 砍价价格
     */
    public double BargainPrice;
    /**
     * 砍价折扣
     */
    public double Discount;
    /**
     * 砍价原价
     */
    public double Price;
    /**
     * 是否过期
     */
    public boolean IsExpired;
}
