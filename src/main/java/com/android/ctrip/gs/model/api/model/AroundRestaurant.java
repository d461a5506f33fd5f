/*
 * Serializable restaurant summary holding only a total count, 0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AroundRestaurant implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 餐厅总数量
     */
    public long TotalCount;
}
