/*
 * Serializable bargain entry that carries both departure ids and destinations, unlike the other
 * bargain list variants, along with the type, three prices and an expiry flag. Both lists start as
 * empty ArrayLists.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BargainGoodsList____ implements Serializable {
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
     * 砍价商品封面
     */
    public String CoverImageUrl = "";
    /**
     * 砍价出发地列表
     */
    public List<DepartureIdList> DepartureIdList = new ArrayList<DepartureIdList>();
    /**
     * DestinationList has no doc comment; its elements are DestinationList____ entries.
     */
    public List<DestinationList____> DestinationList = new ArrayList<DestinationList____>();
    /**
     * 砍价类型
     */
    public long BargainType;
    /**
     * 砍价类型名称
     */
    public String BargainTypeName = "";
    /**
     * 砍价最终价格
     */
    public double BargainPrice;
    /**
     * 砍价最终折扣
     */
    public double Discount;
    /**
     * 砍价最终原价
     */
    public double Price;
    /**
     * 是否过期
     */
    public boolean IsExpired;
}
