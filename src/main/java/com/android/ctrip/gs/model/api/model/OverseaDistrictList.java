/*
 * Country and district names and ids with a PoiList of PoiList__ entries; the list is created
 * empty and the strings start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OverseaDistrictList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String CountryName = "";
    public long CountryId;
    public String DistrictName = "";
    public long DistrictId;
    public List<PoiList__> PoiList = new ArrayList();
}
