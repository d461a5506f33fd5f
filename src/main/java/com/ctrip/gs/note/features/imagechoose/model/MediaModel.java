/*
 * One grid cell in the media picker: either a capture action (start camera, start video) or an
 * image or video item. mediaType tells which reference, if any, is filled, and checked holds the
 * cell's selection state.
 */
package com.ctrip.gs.note.features.imagechoose.model;

import com.ctrip.gs.video.info.VideoInfo;

import java.io.Serializable;

public class MediaModel implements Serializable{
    public static final int MediaType_StartCamera = 0;
    public static final int MediaType_StartVideo = 1;
    public static final int MediaType_Image = 2;
    public static final int MediaType_Video = 3;
    /**
     * Used for the two start types, which carry no imageInfo or videoInfo.
     */
    public MediaModel(int mediaType) {
        this.mediaType = mediaType;
    }

    public MediaModel(ImageInfo imageInfo) {
        this.mediaType = MediaType_Image;
        this.imageInfo = imageInfo;
    }

    public MediaModel(VideoInfo videoInfo) {
        this.mediaType = MediaType_Video;
        this.videoInfo = videoInfo;
    }

    public VideoInfo videoInfo;
    public ImageInfo imageInfo;
    /**
     * The initializer runs before each constructor body, so the constructor's value always wins.
     */
    public int mediaType = 0;
    public boolean checked;
}
