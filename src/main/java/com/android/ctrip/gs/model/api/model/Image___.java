/*
 * Another type with Image's exact fields; values move between these types only by copying each
 * field.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Image___
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long ImageId;
    public String Name = "";
    public String PhotoPath = "";
    public String ThumbnailUrl = "";
    public String UploadTime = "";
}
