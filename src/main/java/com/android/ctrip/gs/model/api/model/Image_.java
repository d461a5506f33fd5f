package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Image_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String Author = "";
    public String CopyrightSource = "";
    public String CreateTime = "";
    public String DataSource = "";
    public boolean HasCopyright;
    public long Id;
    /**
     * Inside this class ImageSizeMap names this field. The list starts empty and is never null on
     * construction.
     */
    public List<ImageSizeMap> ImageSizeMap = new ArrayList();
    public String LastUpdateTime = "";
    public String Name = "";
    public String Nickname = "";
    public String SourceUrl = "";
    /**
     * SourceHeight and SourceWidth stay 0 until set, so 0 cannot signal a missing size.
     */
    public long SourceHeight;
    public long SourceWidth;
    public String Title = "";
    public long UserId;
}
