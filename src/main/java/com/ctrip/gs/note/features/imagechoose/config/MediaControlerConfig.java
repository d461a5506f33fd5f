/*
 * Serializable picker settings built by chaining: select type (multi or single), show type (image
 * or video), cover selection, and maximum counts for all items, images and videos. Public
 * constants give the allowed type values and string keys.
 */
package com.ctrip.gs.note.features.imagechoose.config;

import java.io.Serializable;

public class MediaControlerConfig implements Serializable {

    public static String MEDIA_SHOW_CONFIG = "MEDIA_SHOW_CONFIG";

    public static String AD_IMAGE_SHOW = "AD_IMAGE_SHOW";

    public static int SELECT_TYPE_MULTI = 0;
    public static int SELECT_TYPE_SINGLE = 1;
    public static int SHOW_TYPE_IMAGE = 1;
    public static int SHOW_TYPE_VIDEO = 2;

    public int mSelectType = SELECT_TYPE_MULTI;
    /**
     * The default 0 equals neither SHOW_TYPE_IMAGE nor SHOW_TYPE_VIDEO, so the handler treats an
     * unset show type as non-video.
     */
    public int mShowType = 0;

    public boolean mIsSelectCover = false;

    public int mSelectAllMaxNum = 100;
    public int mSelectImageMaxNum = 100;
    public int mSelectVideoMaxNum = 1;

    /**
     * Each builder sets one field and returns this, so calls can be chained on one instance.
     */
    public MediaControlerConfig buildSelectType(int selectType) {
        this.mSelectType = selectType;
        return this;
    }

    public MediaControlerConfig buildTypeShow(int showType) {
        this.mShowType = showType;
        return this;
    }

    public MediaControlerConfig buildSelectCover(boolean IsSelectCover) {
        this.mIsSelectCover = IsSelectCover;
        return this;
    }

    public MediaControlerConfig buildSelectAllMaxNum(int maxNum) {
        this.mSelectAllMaxNum = maxNum;
        return this;
    }

    public MediaControlerConfig buildSelectImageMaxNum(int maxNum) {
        this.mSelectImageMaxNum = maxNum;
        return this;
    }

    public MediaControlerConfig buildSelectVideoMaxNum(int maxNum) {
        this.mSelectVideoMaxNum = maxNum;
        return this;
    }
}
