/*
 * Builds the main home-page model from the GetMainForNewApp response. Banners, switches, the
 * cyWiki list and today-chat are passed through, while destinations, themed topics and journals
 * are reshaped into display item models. The finished model is cached under "HomeModel" in
 * CacheBean and shouldReload is set before the caller's GSICallBack is notified, so the cache
 * already holds the new model when onSuccess runs. On error nothing is cached, and only the
 * message is forwarded to onFailure.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;

import gs.business.common.CacheBean;
import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DistrictList_;
import gs.business.model.api.model.GetMainForNewAppResponseModel;
import gs.business.model.api.model.HotThemeList;
import gs.business.model.api.model.JournalList_;

import java.util.ArrayList;

final class HomeDataCallback extends GSApiCallback<GetMainForNewAppResponseModel> {
    final GSICallBack callBack;

    HomeDataCallback(Context context, GSICallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onSuccess(GetMainForNewAppResponseModel data) {
        GSHomeCityModel model = new GSHomeCityModel();
        model.setBannerList2((ArrayList) data.BannerList);
        model.setSwitches(data.Switches);
        ArrayList<GSImageItemModel> locaDistricList = new ArrayList<GSImageItemModel>();
        // 目的地
        for (DistrictList_ districtList:data.DistrictList) {
            GSImageItemModel modelItem = new GSImageItemModel();
            modelItem.setmDistricName(districtList.Name);
            modelItem.setmDistricDesc(districtList.Intro);
            modelItem.setmImageUrl(districtList.ImgUrl);
            modelItem.setmDistrictId(districtList.Id);
            locaDistricList.add(modelItem);
        }
        model.setDistrictList(locaDistricList);
        // 特色专题
        ArrayList<GSImageItemModel> specialTopics = new ArrayList<GSImageItemModel>();
        for (HotThemeList hotModel : data.HotThemeList) {
            GSImageItemModel item = new GSImageItemModel();
            item.setmDistricName(hotModel.Title);
            item.setmDistricDesc(hotModel.SubTitle);
            item.setmDistricDesc2(hotModel.Desc);
            item.setmImageUrl(hotModel.ImgUrl);
            // Theme banner ids reuse the district-id slot of the image item.
            item.setmDistrictId(hotModel.BannerId);
            specialTopics.add(item);
        }
        model.setHotThemeList(specialTopics);
        model.setCyWikiList((ArrayList)data.CyWikiList);
        // 精选游记等
        ArrayList<GSListItemModel> journalLists = new ArrayList<GSListItemModel>();
        for (JournalList_ journalList:data.JournalList) {
            GSListItemModel item = new GSListItemModel();
            item.setmTitleName(journalList.Title);
            // The author name and view count are joined into one two-line string, with a newline
            // between the two labelled parts.
            item.setmAuthor("作者:"+journalList.AuthorName + "\n浏览数:" + journalList.LookCount);
            // The distance field is reused to carry the journal's district name.
            item.setmTargetDistance(journalList.DistrictName);
            item.setmImageUrl(journalList.CoverImg);
            item.setResouceId(journalList.JournalId);
            // The journal type is narrowed to int for the list item's type.
            item.setType((int) journalList.JournalType);
            item.setLinkUrl(journalList.LinkUrl);
            item.setTravelsLabel(journalList.Label);
            journalLists.add(item);
        }
        model.setJournalList(journalLists);
        model.setTodayChat(data.TodayChat);

        // This replaces any previously cached home model. HomeReloadClickListener removes this
        // same key to force a fresh load.
        CacheBean.putValue("HomeModel", "HomeModel", model);

        GSHomeController.shouldReload = true;
        callBack.onSuccess(model);
    }

    @Override
    protected void onError(int code, String error) {
        callBack.onFailure(error);
    }
}
