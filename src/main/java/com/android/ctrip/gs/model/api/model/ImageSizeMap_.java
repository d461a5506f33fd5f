/*
 * Same Key and ImageUrl pair as ImageSizeMap, as a separate type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ImageSizeMap_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String ImageUrl = "";
    public String Key = "";
}
