/*
 * Serializable hotel summary with a total count and a minimum price, both 0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AroundHotel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 酒店总数量
     */
    public long TotalCount;
    /**
     * 酒店最低价格
     */
    public double MinPrice;
}
