/*
 * Same ImageId and ImageUrl pair as ImpressionImageList, as its own type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ImpressionImageList_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String ImageUrl = "";
}
