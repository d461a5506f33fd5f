/*
 * Serializable holder for one image item: a district id, image URL, target name, district name,
 * two descriptions and a distance text. Strings default to the empty string and the id to 0, so
 * getters return non-null values unless a setter stored null.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import java.io.Serializable;

public class GSImageItemModel implements Serializable {

    private static final long serialVersionUID = 8933787952433029052L;

    long districtId = 0L;
    String imageUrl = "";
    String targetName = "";
    String districtName = "";
    String districtDesc = "";
    String districtDesc2 = "";
    /**
     * targetDistance is text, kept as given and not parsed into a number here.
     */
    String targetDistance = "";

    /**
     * Accessors carry an m prefix and several read Distric without a t; they must be called as
     * spelled.
     */
    public String getmDistricDesc2() {
        return districtDesc2;
    }

    public void setmDistricDesc2(String newTitle) {
        districtDesc2 = newTitle;
    }

    public long getmDistrictId() {
        return districtId;
    }

    public void setmDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public String getmImageUrl() {
        return imageUrl;
    }

    public void setmImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getmTargetName() {
        return targetName;
    }

    public void setmTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getmDistricName() {
        return districtName;
    }

    public void setmDistricName(String districtName) {
        this.districtName = districtName;
    }

    public String getmDistricDesc() {
        return districtDesc;
    }

    public void setmDistricDesc(String desc) {
        districtDesc = desc;
    }

    public String getmTargetDistance() {
        return targetDistance;
    }

    public void setmTargetDistance(String targetDistance) {
        this.targetDistance = targetDistance;
    }

}
