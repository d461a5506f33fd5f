/*
 * HighlightList's fields plus a ResourceName string, in a separate type, so converting between the
 * two means copying field by field.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class HighlightList_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String CoverImgSrc = "";
    public long DestHighlightId;
    public long DestId;
    public String Highlight = "";
    public String ResourceName = "";
    public long ResourceId;
    public String ResourceType = "";
    public String Title = "";
}
