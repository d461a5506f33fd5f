/*
 * Serializable bargain item with a title, cover, type code and name, destination list, supplier,
 * validity and three price values. BargainPrice, Discount and Price are doubles, IsCollect starts
 * false, strings start empty and DestinationList starts as an empty list.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BargainGoods implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 商品Id
     */
    public long BargainGoodsId;
    /**
     * 商品标题
     */
    public String Title = "";
    /**
     * 商品封面图
     */
    public String CoverImageUrl = "";
    /**
     * 砍价类型
     */
    public long BargainType;
    /**
     * 目的地列表
     */
    public List<DestinationList> DestinationList = new ArrayList<DestinationList>();
    /**
     * 砍价类型名称
     */
    public String BargainTypeName = "";
    /**
     * 供应商名称
     */
    public String SupplierName = "";
    /**
     * 有效时间
     */
    public String ValidTime = "";
    /**
     * 最终价格
     */
    public double BargainPrice;
    /**
     * 最终折扣
     */
    public double Discount;
    /**
     * 最终原价
     */
    public double Price;
    /**
     * Description, H5Description and Url have no doc comments; they default to empty strings like
     * the documented fields.
     */
    public String Description = "";
    public String H5Description = "";
    public String Url = "";
    public boolean IsCollect = false;
}
