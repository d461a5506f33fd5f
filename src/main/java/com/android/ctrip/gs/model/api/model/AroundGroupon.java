/*
 * Serializable summary holding only a group-buy total, 0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AroundGroupon implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 团购总数量
     */
    public long TotalCount;
}
