/*
 * Field-for-field match of Image in its own type, with the strings initialised empty and ImageId
 * at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Image____
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String Name = "";
    public String PhotoPath = "";
    public String ThumbnailUrl = "";
    public String UploadTime = "";
}
