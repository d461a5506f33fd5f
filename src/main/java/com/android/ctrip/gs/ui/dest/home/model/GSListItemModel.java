/*
 * Serializable holder for one list row: resource id, image, title, author, score, price, distance,
 * a type code, link, hotel option, a group flag and a travels label. Two fields have two accessor
 * pairs over the same storage. getmType/setmType and getType/setType both use type, and
 * getmLinkUrl/setmLinkUrl and getLinkUrl/setLinkUrl both use linkUrl, so a write through either
 * name is read by both.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import java.io.Serializable;

public class GSListItemModel implements Serializable {

    private static final long serialVersionUID = -8843433043190627538L;
    long resouceId = 0L;
    String imageUrl = "";
    String titleName = "";
    String author = "";
    String score = "";
    String price = "";
    /**
     * Unlike the strings above, targetDistance, linkUrl and hotelOption start null rather than
     * empty.
     */
    String targetDistance;
    int type = 0;
    String linkUrl;
    /**
     * type defaults to 0, so a row only equals HOTEL (-121) after a setter stores that value.
     */
    public static final int HOTEL = -121;

    String hotelOption;
    boolean group;

    public int getmType() {
        return type;
    }

    public void setmType(int newType) {
        type = newType;
    }

    public String getmLinkUrl() {
        return linkUrl;
    }

    public void setmLinkUrl(String newUrl) {
        linkUrl = newUrl;
    }

    public String getHotelOption() {
        return hotelOption;
    }

    public void setHotelOption(String hotelOption) {
        this.hotelOption = hotelOption;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public long getResouceId() {
        return resouceId;
    }

    public void setResouceId(long newId) {
        resouceId = newId;
    }

    public String getmAuthor() {
        return author;
    }

    public void setmAuthor(String newAuthor) {
        author = newAuthor;
    }

    public String getmImageUrl() {
        return imageUrl;
    }

    public void setmImageUrl(String newImageUrl) {
        imageUrl = newImageUrl;
    }

    public String getmTitleName() {
        return titleName;
    }

    public void setmTitleName(String newTitle) {
        titleName = newTitle;
    }

    public String getmPrice() {
        return price;
    }

    public void setmPrice(String price) {
        this.price = price;
    }

    public String getmScore() {
        return score;
    }

    public void setmScore(String newTitle) {
        score = newTitle;
    }

    public String getmTargetDistance() {
        return targetDistance;
    }

    public void setmTargetDistance(String targetDistance) {
        this.targetDistance = targetDistance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTravelsLabel(long travelsLabel) {
        this.travelsLabel = travelsLabel;
    }

    public long getTravelsLabel() {
        return travelsLabel;
    }

    /**
     * Declared after its accessors; like the other numeric fields it starts at 0.
     */
    long travelsLabel;

}
