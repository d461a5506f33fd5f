/*
 * Contract between PHome and the home screen. GSHomeFragmentV2 implements it and hands itself to
 * PHome. Through these calls the presenter can drive banners, search, history, the district grid,
 * the travel and theme sections, the refresh state and the red-packet icon.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;

import gs.business.model.api.model.BannerList_;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;
import gs.business.model.api.model.newmodel.Result;

import java.util.List;

public interface IVHome {
    /**
     * In the fragment, a null or empty list collapses the banner to zero height.
     */
    void showBanners(List<BannerList_> banners);
    void bindSearchListeners();
    void loadHistory();
    void loadCoinsGrid(int districtId, boolean realCity, String districtName, String districtEName);
    void showTravel(String coverImageUrl, String coverImageText, String userLogoUrl, int likeCount, int commentCount, Result userInfo);
    void refreshTravel();
    void showHotThemes(List<GSHomeHotThemeModel> themes);
    void refreshHotThemes();
    void stopRefresh();
    void scheduleRefresh();
    void showRedPacket();
    void showRedPacketWithClick();
    void showIconTargets(GetIconTargetListResponseModel model);
    void onLocateFailed();
}
