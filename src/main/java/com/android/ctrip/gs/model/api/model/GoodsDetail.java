/*
 * Goods record whose district and name strings start empty and whose ids and image count start at
 * 0, plus a ShopList of ShopList_ entries created empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetail
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String DistrictEName = "";
    public long DistrictId;
    public String DistrictName = "";
    public String GoodsCoverImageUrl = "";
    public long GoodsId;
    public long GoodsImageCount;
    public String Introduction = "";
    public String Name = "";
    public List<ShopList_> ShopList = new ArrayList();
}
