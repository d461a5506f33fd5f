/*
 * Serializable sight summary holding only a total count, 0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AroundSight implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 景点总数量
     */
    public long TotalCount;
}
