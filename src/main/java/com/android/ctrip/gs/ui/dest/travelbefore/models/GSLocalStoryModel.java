/*
 * Holds one local story for a district: district and story ids, title, subtitle and counts of
 * views, likes and photos. The ids are package-private fields, and the other fields are reached
 * only through getters and setters. Numbers default to -1 and strings to empty. hashCode covers
 * only part of the fields.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

/**
 * 目的地游记
 */

public class GSLocalStoryModel {

    /**
     * 目的地id
     */
    int districtId = -1;

    /**
     * 游记id
     */
    int storyId = -1;

    /**
     * 标题
     */
    private String title = "";

    /**
     * 副标题
     */
    private String subtitle = "";

    /**
     * 阅读数
     */
    private int viewCount = -1;

    /**
     * 点赞数
     */
    private int likeCount = -1;

    /**
     * 图片数
     */
    private int photoCount = -1;




    public GSLocalStoryModel() {
    }

    public GSLocalStoryModel(int districtId, int storyId, String title, String subtitle, int viewCount, int likeCount, int photoCount) {
        this.districtId = districtId;
        this.storyId = storyId;
        this.title = title;
        this.subtitle = subtitle;
        this.viewCount = viewCount;
        this.likeCount = likeCount;
        this.photoCount = photoCount;
    }

    @Override
    public int hashCode() {
        // Only title, subtitle, viewCount and likeCount take part, so stories that differ just in
        // ids or photoCount hash the same. A default instance gives 0 + 0 - 1 - 1 = -2. A null
        // title or subtitle set through the constructor or setters throws NullPointerException.
        return (this.title.hashCode() + this.subtitle.hashCode() + this.viewCount + this.likeCount);
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }
}
