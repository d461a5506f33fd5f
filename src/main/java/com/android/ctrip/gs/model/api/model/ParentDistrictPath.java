/*
 * One district with an Id, a CityId, a DistrictType and name strings in several forms; the strings
 * start empty and the ids at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ParentDistrictPath
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long CityId;
    public String DistrictType = "";
    public String EName = "";
    public long Id;
    public String Name = "";
    public String PinYin = "";
}
