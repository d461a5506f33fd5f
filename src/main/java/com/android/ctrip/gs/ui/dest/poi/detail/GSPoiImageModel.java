/*
 * Serializable holder for one image's name, upload time, id, full photo path and thumbnail URL,
 * whose string fields start empty rather than null.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import java.io.Serializable;

public class GSPoiImageModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = "";
    public String uploadTime = "";
    public long imageId;
    public String photoPath = "";
    public String thumbnailUrl = "";
}
