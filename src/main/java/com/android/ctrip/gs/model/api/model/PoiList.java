/*
 * Entry tying PoiId, PoiName and PoiType to a DistrictId, DistrictName and ResourceId; the strings
 * start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class PoiList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String DistrictName = "";
    public long DistrictId;
    public String PoiName = "";
    public long PoiId;
    public String PoiType = "";
    public long ResourceId;
}
