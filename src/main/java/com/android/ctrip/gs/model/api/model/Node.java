/*
 * One node carrying a NodeType code, ids, Date and Text strings, and nested Picture and Poi
 * objects created on construction, so neither starts null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Node
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String Date = "";
    public long Id;
    public long NodeType;
    public Picture Picture = new Picture();
    public Poi Poi = new Poi();
    public long ResourceId;
    public String Text = "";
    public long TravelId;
}
