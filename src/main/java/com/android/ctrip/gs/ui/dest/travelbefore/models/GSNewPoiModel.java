/*
 * Holds one new POI's id, rating, comment count, photo count, distance and a visibility flag, each
 * with a getter and setter. Every number defaults to -1 and visible to false, and the full
 * constructor sets all six. hashCode adds up the five numbers.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

/**
 * 新出的poi
 */

public class GSNewPoiModel {

    /**
     * poiId
     */
    private int poiId = -1;

    /**
     * 点赞数
     */
    private int rating = -1;

    /**
     * 评论数
     */
    private int commentCount = -1;

    /**
     * 图片数
     */
    private int photoCount = -1;

    /**
     * 距离
     */
    private int distance = -1;

    /**
     * 是否可见
     */
    private boolean visible = false;


    public GSNewPoiModel() {
    }

    public GSNewPoiModel(int poiId, int rating, int commentCount, int photoCount, int distance, boolean visible) {
        this.poiId = poiId;
        this.rating = rating;
        this.commentCount = commentCount;
        this.photoCount = photoCount;
        this.distance = distance;
        this.visible = visible;
    }

    @Override
    public int hashCode() {
        // visible is left out, so toggling it keeps the hash. A default instance gives -5. Swapped
        // values collide: poiId 1 with rating 2 hashes the same as poiId 2 with rating 1. The int
        // sum wraps on overflow.
        return (this.poiId + this.rating + this.commentCount + this.photoCount + this.distance);
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
