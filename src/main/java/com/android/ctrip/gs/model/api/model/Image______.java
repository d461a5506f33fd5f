/*
 * Image's fields extended with CommentId, CommentImageId, an OrderIndex, IsDeleted and IsHidden
 * flags and an ImageUrl; the flags start false, the numbers at 0 and the strings empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Image______
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long CommentId;
    public long CommentImageId;
    public String ImageUrl = "";
    public long ImageId;
    public boolean IsDeleted;
    public boolean IsHidden;
    public String Name = "";
    public long OrderIndex;
    public String PhotoPath = "";
    public String ThumbnailUrl = "";
    public String UploadTime = "";
}
