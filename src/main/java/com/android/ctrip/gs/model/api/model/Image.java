/*
 * Image record of an ImageId and four strings for the name, photo path, thumbnail URL and upload
 * time, all starting empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Image
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String Name = "";
    public String PhotoPath = "";
    public String ThumbnailUrl = "";
    public String UploadTime = "";
}
