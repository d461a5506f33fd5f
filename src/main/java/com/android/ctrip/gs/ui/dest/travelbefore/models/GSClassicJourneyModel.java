/*
 * Holds one classic journey entry: title, subtitle, day count, POI count, a list of POI names and
 * a sort order, each exposed through getters and setters. Counts and sort order default to -1 and
 * strings to empty. hashCode mixes content fields, but equals is inherited from Object, so two
 * instances with the same content are still not equal.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

import java.util.ArrayList;

/**
 * 目的地 经典行程
 */

public class GSClassicJourneyModel {

    /**
     * 标题
     */
    private String title = "";

    /**
     * 副标题
     */
    private String subtitle = "";

    /**
     * 天数
     */
    private int dayCount = -1;

    /**
     * 景点数
     */
    private int poiCount = -1;

    /**
     * 景点名称的列表
     */
    ArrayList<String> poiNames = new ArrayList<String>();

    /**
     * 排序字段
     */
    private int sortOrder = -1;


    public GSClassicJourneyModel() {
    }

    public GSClassicJourneyModel(String title, String subtitle, int dayCount, int poiCount, ArrayList<String> poiNames, int sortOrder) {
        this.title = title;
        this.subtitle = subtitle;
        this.dayCount = dayCount;
        this.poiCount = poiCount;
        // The caller's list is stored by reference, so later changes to it show through
        // getPoiNames and change hashCode.
        this.poiNames = poiNames;
        this.sortOrder = sortOrder;
    }

    @Override
    public int hashCode() {
        // sortOrder is left out of the hash. A default instance gives 0 + 0 + 1 (empty list) - 1 -
        // 1 = -1. A null title, subtitle or poiNames, possible through the full constructor or
        // setters, throws NullPointerException, and the int sum wraps on overflow.
        return this.title.hashCode() + this.subtitle.hashCode() + this.poiNames.hashCode() + this.dayCount + this.poiCount;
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

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public ArrayList<String> getPoiNames() {
        return poiNames;
    }

    public void setPoiNames(ArrayList<String> poiNames) {
        this.poiNames = poiNames;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
