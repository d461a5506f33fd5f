/*
 * Holds the same ImageId, Name, PhotoPath, ThumbnailUrl and UploadTime as Image, under a separate
 * type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Image_____
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String Name = "";
    public String PhotoPath = "";
    public String ThumbnailUrl = "";
    public String UploadTime = "";
}
