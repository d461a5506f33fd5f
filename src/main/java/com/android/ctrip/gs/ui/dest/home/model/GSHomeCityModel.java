/*
 * Data holder for a city home screen built on GSHomeModel: a switch string, two banner lists of
 * different item types, wiki entries, destination, hot theme, journal and product lists, and one
 * today-chat item. Each field starts non-null, as an empty string, an empty list or a new
 * TodayChat. Getter and setter pairs hand out and replace the stored reference itself, so changing
 * a returned list changes the model.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import gs.business.model.GSHomeModel;
import gs.business.model.api.model.BannerList;
import gs.business.model.api.model.BannerList_;
import gs.business.model.api.model.CyWikiList_;
import gs.business.model.api.model.TodayChat;

import java.util.ArrayList;
import java.util.List;

public class GSHomeCityModel extends GSHomeModel {
    private static final long serialVersionUID = 8809460871834628564L;

    // 开关
    public String Switches = "";

    /**
     * BannerList2 holds BannerList_ items and is separate from bannerList below, which holds
     * BannerList items.
     */
    public ArrayList<BannerList_> BannerList2 = new ArrayList<>();

    public ArrayList<CyWikiList_> CyWikiList = new ArrayList<>();

    // 目的地
    ArrayList<GSImageItemModel> districtList = new ArrayList<>();
    // hottheme
    ArrayList<GSImageItemModel> hotThemeList = new ArrayList<>();
    // journallist
    ArrayList<GSListItemModel> journalList = new ArrayList<>();

    //todaychat
    TodayChat todayChat = new TodayChat();

    /**
     * The string is stored as given, so passing null replaces the empty-string default.
     */
    public void setSwitches(String switches) {
        this.Switches = switches;
    }

    public String getSwitches() {
        return this.Switches;
    }

    public ArrayList<GSImageItemModel> getHotThemeList() {
        return this.hotThemeList;
    }

    public void setHotThemeList(ArrayList<GSImageItemModel> list) {
        this.hotThemeList = list;
    }

    /**
     * Returns the same districtList that getDestinationsForMonth returns, typed as List here.
     */
    public List<GSImageItemModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<GSImageItemModel> districtList) {
        this.districtList = districtList;
    }

    public List<GSListItemModel> getJournalList() {
        return journalList;
    }

    public void setJournalList(ArrayList<GSListItemModel> jlist) {
        this.journalList = jlist;
    }

    public List<CyWikiList_> getCyWikiList() {
        return this.CyWikiList;
    }

    public void setCyWikiList(ArrayList<CyWikiList_> list) {
        this.CyWikiList = list;
    }

    public void setBannerList2(ArrayList<BannerList_> list) {
        this.BannerList2 = list;
    }

    public ArrayList<BannerList_> getBannerList2() {
        return this.BannerList2;
    }

    ArrayList<GSHomeProductModel> slaeList = new ArrayList<>();

    public ArrayList<GSHomeProductModel> getSlaeList() {
        return slaeList;
    }

    public void setSlaeList(ArrayList<GSHomeProductModel> slaeList) {
        this.slaeList = slaeList;
    }

    /**
     * Alias of getDistrictList: both read districtList, so setDestinationsForMonth and
     * setDistrictList overwrite each other.
     */
    public ArrayList<GSImageItemModel> getDestinationsForMonth() {
        return districtList;
    }

    public void setDestinationsForMonth(ArrayList<GSImageItemModel> list) {
        this.districtList = list;
    }

    /**
     * Alias over journalList, shared with getJournalList and setJournalList, so a write through
     * either pair is seen by both.
     */
    public ArrayList<GSListItemModel> getTravelsForWeek() {
        return journalList;
    }

    public void setTravelsForWeek(ArrayList<GSListItemModel> list) {
        this.journalList = list;
    }

    ArrayList<BannerList> bannerList = new ArrayList<>();

    public ArrayList<BannerList> getBannerList() {
        return this.bannerList;
    }

    public void setBannerList(ArrayList<BannerList> list) {
        this.bannerList = list;
    }

    public void setTodayChat(TodayChat todayChat) {
        this.todayChat = todayChat;
    }

    public TodayChat getTodayChat() {
        return this.todayChat;
    }
}
