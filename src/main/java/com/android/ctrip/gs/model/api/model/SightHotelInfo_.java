/*
 * Nearby-hotel info for a sight: a lowest price (0.0 when unset) and a boolean flag (false when
 * unset).
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SightHotelInfo_ implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>景点周边酒店最低价格</returns>
     */
    public double SightHotelPrice ;

    /**
     * <returns>是否是自由行酒店</returns>
     */
    public boolean IsDiytour ;

}
