/*
 * A destination reference made of a long id (0 if unset) and a name (empty string if unset).
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class TravelDistrict implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>目的地Id</returns>
     */
    public long DistrictId ;

    /**
     * <returns>目的地名称</returns>
     */
    public String Name = "";

}
