/*
 * Serializable shop summary that pairs a list of ShopList entries with a total. TotalCount is
 * stored separately and is not derived from the list's size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AroundShop implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 购物点列表
     */
    public List<ShopList> ShopList = new ArrayList<ShopList>();

    /**
     * 购物总数量
     */
    public long TotalCount;
}
