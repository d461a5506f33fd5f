/*
 * Wraps a nested Picture_, created on construction, with an Id and an IsLike flag.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Picture
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long Id;
    public boolean IsLike;
    public Picture_ Picture = new Picture_();
}
