/*
 * A flat row model for the hot-theme list; each row uses only the fields its type needs.
 * Destination rows use districtId and location, POI rows use poiId, poiName and poiType, picture
 * rows use picUrl, poiName and node, description rows use intro, and the title row uses picUrl and
 * intro. Unused fields stay null.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

public class ThemeModel {
    /**
     * Holds one of the adapter's TYPE_ constants (0 to 4), which is also the list view type.
     */
    int type;
    Long districtId;
    /**
     * Stored as "name,country"; readers split or color it at the first comma.
     */
    String location;
    Long poiId;
    String poiName;
    String poiType;
    /**
     * Holds the picture node shared with the adapter's picture lists; the adapter uses it as the
     * picture view's tag.
     */
    Object node;
    String picUrl;

    public Object getNode() {
        return node;
    }

    public void setNode(Object node) {
        this.node = node;
    }

    /**
     * The introduction text, used by both the title row and the description rows.
     */
    String intro;

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
