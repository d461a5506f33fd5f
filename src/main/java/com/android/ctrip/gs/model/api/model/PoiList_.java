/*
 * Entry with a ResourceId, Name, Type, Intro, PicUrl and a HasTicket flag, which starts false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class PoiList_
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
