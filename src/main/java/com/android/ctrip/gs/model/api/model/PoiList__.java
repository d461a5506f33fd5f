/*
 * Same fields as PoiList_ in a separate type; it is the element type of OverseaDistrictList's
 * PoiList.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class PoiList__
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean HasTicket;
    public String Intro = "";
    public String Name = "";
    public String PicUrl = "";
    public long ResourceId;
    public String Type = "";
}
