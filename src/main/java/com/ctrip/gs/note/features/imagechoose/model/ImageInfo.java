package com.ctrip.gs.note.features.imagechoose.model;

import java.io.File;
import java.io.Serializable;

/**
 * One picture of the device's media store, or one picture of a story. imgPath is a local file path
 * or a remote URL; type 1 marks a VR picture of the second kind.
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String imgPath;
    public String thumbPath;
    public String createTime;
    public String imgName;
    public String imgFolderPath;
    public String lon;
    public String lat;
    public String description;
    public String nickName;
    public int rotate;
    public int type;

    public ImageInfo() {
    }

    /**
     * Wraps a single file, as the camera leaves it: its name and folder come from the path and its
     * time from the file's last change.
     */
    public static ImageInfo buildOneImage(String path) {
        ImageInfo info = new ImageInfo();
        info.imgPath = path;
        if (path != null) {
            File file = new File(path);
            info.imgName = file.getName();
            info.imgFolderPath = file.getParent();
            info.createTime = String.valueOf(file.lastModified() / 1000L);
        }
        return info;
    }
}
