/*
 * Pairs a Key string with an ImageUrl string, both empty until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ImageSizeMap
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String ImageUrl = "";
    public String Key = "";
}
