/*
 * District entry with a DistrictId, several name strings, a DistrictPath, a CoverImg, and Lat and
 * Lon doubles that default to 0.0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class HotDistrictList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String CName = "";
    public String CoverImg = "";
    public long DistrictId;
    public String DistrictPath = "";
    public String EName = "";
    public double Lat;
    public double Lon;
    public String PinYin = "";
}
