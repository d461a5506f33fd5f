/*
 * Pairs an ImageId with its ImageUrl string, which starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ImpressionImageList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String ImageUrl = "";
}
