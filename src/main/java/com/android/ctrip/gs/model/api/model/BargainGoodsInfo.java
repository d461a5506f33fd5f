/*
 * Serializable bargain item detail with an id, title, cover image, a plain and a header
 * description, a sale address, and the supplier's id and name. Every string defaults to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BargainGoodsInfo implements Serializable {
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
     * 砍价商品封面图地址
     */
    public String CoverImageUrl = "";
    /**
     * 砍价商品描述
     */
    public String Description = "";
    /**
     * 砍价商品头部描述
     */
    public String H5Description = "";
    /**
     * 售卖地址
     */
    public String Url = "";
    /**
     * 供应商Id
     */
    public long SupplierId;
    /**
     * 供应商名称
     */
    public String SupplierName = "";
}
