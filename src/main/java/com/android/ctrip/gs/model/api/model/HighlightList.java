/*
 * Entry linking DestHighlightId and DestId to a resource by ResourceId and ResourceType, with
 * Title, Highlight and CoverImgSrc strings starting empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class HighlightList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String CoverImgSrc = "";
    public long DestHighlightId;
    public long DestId;
    public String Highlight = "";
    public long ResourceId;
    public String ResourceType = "";
    public String Title = "";
}
