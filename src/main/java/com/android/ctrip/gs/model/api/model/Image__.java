/*
 * Same ImageId and four string fields as Image, kept as a distinct type; the strings start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Image__
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String Name = "";
    public String PhotoPath = "";
    public String ThumbnailUrl = "";
    public String UploadTime = "";
}
