package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;

import gs.business.common.CacheBean;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DistrictList_;
import gs.business.model.api.model.GetMainForNewAppResponseModel;
import gs.business.model.api.model.HotThemeList;
import gs.business.model.api.model.JournalList_;

import java.util.ArrayList;

/**
 * Converts the main-page response into a GSHomeCityModel and caches it under "HomeModel", where
 * the home page reads it. It marks the home screen for reload on both success and failure.
 */
final class HomeCallback extends GSApiCallback<GetMainForNewAppResponseModel> {
    HomeCallback(Context context) {
        super(context);
    }

    @Override
    protected void onSuccess(GetMainForNewAppResponseModel model) {

        GSHomeCityModel homeModel = new GSHomeCityModel();

        // Raw casts: these response lists are handed over without per-item conversion.
        homeModel.setBannerList2((ArrayList) model.BannerList);
        homeModel.setSwitches(model.Switches);

        ArrayList<GSImageItemModel> districtList = new ArrayList<GSImageItemModel>();
        // DistrictList, HotThemeList and JournalList must be non-null, because iterating a null
        // list throws NullPointerException.
        for (DistrictList_ districtList_ : model.DistrictList) {
            GSImageItemModel item = new GSImageItemModel();
            item.setmDistricName(districtList_.Name);
            item.setmDistricDesc(districtList_.Intro);
            item.setmImageUrl(districtList_.ImgUrl);
            item.setmDistrictId(districtList_.Id);
            districtList.add(item);
        }
        homeModel.setDistrictList(districtList);

        ArrayList<GSImageItemModel> hotThemeList = new ArrayList<GSImageItemModel>();
        for (HotThemeList hotThemeList_ : model.HotThemeList) {
            GSImageItemModel item = new GSImageItemModel();
            item.setmDistricName(hotThemeList_.Title);
            item.setmDistricDesc(hotThemeList_.SubTitle);
            item.setmDistricDesc2(hotThemeList_.Desc);
            item.setmImageUrl(hotThemeList_.ImgUrl);
            // Hot themes reuse the district item model, so BannerId sits in the district-id slot
            // and Desc in the second description.
            item.setmDistrictId(hotThemeList_.BannerId);
            hotThemeList.add(item);
        }
        homeModel.setHotThemeList(hotThemeList);

        homeModel.setCyWikiList((ArrayList) model.CyWikiList);

        ArrayList<GSListItemModel> journalList = new ArrayList<GSListItemModel>();
        for (JournalList_ journalList_ : model.JournalList) {
            GSListItemModel temp = new GSListItemModel();
            temp.setmTitleName(journalList_.Title);
            // Builds a two-line caption. For example, AuthorName "A" with LookCount 12 gives
            // "作者:A\n浏览数:12".
            temp.setmAuthor("作者:" + journalList_.AuthorName + "\n浏览数:" + journalList_.LookCount);
            temp.setmTargetDistance(journalList_.DistrictName);
            temp.setmImageUrl(journalList_.CoverImg);
            temp.setResouceId(journalList_.JournalId);
            temp.setType((int) journalList_.JournalType);
            temp.setLinkUrl(journalList_.LinkUrl);
            temp.setTravelsLabel(journalList_.Label);
            journalList.add(temp);
        }
        homeModel.setJournalList(journalList);

        homeModel.setTodayChat(model.TodayChat);
        CacheBean.putValue("HomeModel", "HomeModel", homeModel);

        // Also set in onError, so a failed request still triggers a reload.
        GSHomeController.shouldReload = true;
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        GSHomeController.shouldReload = true;
    }
}
