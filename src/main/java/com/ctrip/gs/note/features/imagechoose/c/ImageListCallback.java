/*
 * Lets an image list screen set the chosen images, clear the choice and ask for the album name.
 */
package com.ctrip.gs.note.features.imagechoose.c;

import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;

import java.util.ArrayList;

public interface ImageListCallback {

    public void setSelectedImages(ArrayList<ImageInfo> images);

    public void clearSelection();

    public String getAlbumName();

}
