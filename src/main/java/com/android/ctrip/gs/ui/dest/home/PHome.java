/*
 * Presenter for the home screen: it starts API requests through GSApiManager, each with a callback
 * built with this presenter, and pushes results to the IVHome view. The refresh entry points group
 * the loads. refreshAll fetches city data, today's best travel and icons, while reloadAll also
 * reloads history, search listeners and main banners before the city data. The current district
 * comes from DistrictInfo, which reads the cached located city or falls back to fixed defaults,
 * and cityReady decides whether the paged weekend travel request is sent.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.text.TextUtils;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.utils.GSToastHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BannerList_;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;
import gs.business.model.api.model.newmodel.GetTodayBestTravelResponseModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.model.api.model.newmodel.TravelDto;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSContextHolder;

import java.util.List;

public class PHome {
    public static final String TAG = PHome.class.getCanonicalName();

    private static final int PAGE_SIZE = 10;

    /**
     * While this is false, loadFirstPage skips the request and only stops the refresh indicator;
     * PullRefreshListener checks it as well.
     */
    public boolean cityReady = true;

    IVHome view;

    public PHome(IVHome view) {
        this.view = view;
    }

    /**
     * A lighter refresh than reloadAll, since it does not reload history, search listeners or main
     * banners.
     */
    final void refreshAll() {
        refreshCityData();
        loadTodayBest();
        loadIconTargets();
    }

    /**
     * loadTodayBest and loadIconTargets run here and not in refreshCityData, so reloadAll sends
     * each of them once.
     */
    private void refreshFullData() {
        loadHistory();
        bindSearchListeners();
        loadTodayBest();
        loadIconTargets();
        loadMainData();
    }

    private void refreshCityData() {
        loadFirstPage();
        showCityInfo();
    }

    public void checkRedPacket() {
        // A missing preference counts as false; once the flag is true, no status request is made.
        boolean hasShow = GSPreferencesHelper.getInstance(GSContextHolder.appContext).getBoolean(
                "HasShow_RedPacket", false);
        if (hasShow) {
            return;
        }
        String did = GSDeviceHelper.getDeviceId(GSContextHolder.getContext());
        GSApiManager.getInstance().getRedPacketStatus(did, new NewUserCallback(this, GSContextHolder.getContext()));
    }

    public void loadTodayBest() {
        GSApiManager.getInstance().getTodayBestTravel(new TodayBestTravelCallback(this, GSContextHolder.appContext));
    }

    public void loadIconTargets() {
        GSApiManager.getInstance().getIconTargetList(new IconTargetCallback(this, GSContextHolder.appContext));
    }

    public void loadFirstPage() {
        if (!cityReady) {
            showPlaceholder();
        } else {
            // Requests page pageIndex, with PAGE_SIZE items, for cityInfo's district; with the
            // defaults this asks for page 1 of 10 items in district 2.
            GSApiManager.getInstance().getWeenkendTravelPushProduct(cityInfo.districtId, pageIndex, PAGE_SIZE, new WeekendTravelCallback(this, GSContextHolder.appContext));
        }

    }

    public void loadMainData() {
        GSApiManager.getInstance().getMainData(new MainBannerCallback(this, GSContextHolder.appContext));
    }

    class DistrictInfo {
        /**
         * These defaults (district 2, Shanghai, SHA) stay in place when no located city is cached.
         */
        public int districtId = 2; // default with shanghai
        public String districtName = "上海";
        public String districtEName = "shanghai";
        public String threeCode = "SHA";
        /**
         * Exposes the enclosing presenter to anyone holding this DistrictInfo, such as the
         * LocateCallback it creates.
         */
        final PHome home = PHome.this;

        /**
         * The cache is read when the object is built; threeCode keeps SHA unless the cached code
         * is non-empty.
         */
        public DistrictInfo() {
            if (hasLocation()) {
                districtEName = CTLocatManager.getCachedHomeModel().getmDistrictEName();
                districtName = CTLocatManager.getCachedHomeModel().getmDistrictName();
                districtId = (int) CTLocatManager.getCachedHomeModel().getmDistrictId();
                if (!TextUtils.isEmpty(CTLocatManager.getCachedHomeModel().getThreeCode())) {
                    threeCode = CTLocatManager.getCachedHomeModel().getThreeCode();
                }
            }
        }

        public void requestLocation() {
            // Hands this DistrictInfo to LocateCallback for the location result.
            CTLocatManager.requestLocation(new LocateCallback(this));
        }

        public boolean hasLocation() {
            return null != CTLocatManager.getCachedHomeModel();
        }
    }

    /**
     * The page sent by loadFirstPage, starting at 1.
     */
    int pageIndex = 1;
    /**
     * Built together with the presenter, so it reflects the located-city cache at that moment;
     * showCityInfo and loadFirstPage read from it.
     */
    private DistrictInfo cityInfo = new DistrictInfo();
    int loadCount = 0;

    public void onIconsLoaded(GetIconTargetListResponseModel hotModel) {
        // Ignores null responses and lists of any size other than 10, so the view only ever
        // receives exactly ten icon targets.
        if (null == hotModel || null == hotModel.IconTargetList || hotModel.IconTargetList.size() == 0 || hotModel.IconTargetList.size() != 10) {
            return;
        }
        view.showIconTargets(hotModel);
    }

    /**
     * Full reload: history, search listeners, today's best, icons and main data, followed by the
     * first travel page and the city info.
     */
    public void reloadAll() {
        refreshFullData();
        refreshCityData();
    }

    public void onBannersLoaded(List<BannerList_> bannerList_s) {
        view.showBanners(bannerList_s);
    }

    public void bindSearchListeners() {
        view.bindSearchListeners();
    }

    public void showCityInfo() {
        // hasLocation checks the cache again now, while the id and names come from the values
        // captured in cityInfo.
        view.loadCoinsGrid(cityInfo.districtId, cityInfo.hasLocation(), cityInfo.districtName, cityInfo.districtEName);
    }

    public void onTodayBestLoaded(GetTodayBestTravelResponseModel todayBestModel) {
        // Assumes todayBestModel and its RecommendTravelDto are non-null. It copies the story into
        // a Result, storing Nickname as Auditor, and narrows the visit and comment counts to int.
        TravelDto travelDto = todayBestModel.RecommendTravelDto.TravelDto;
        Result recommendTravelDto = new Result();
        recommendTravelDto.Id = travelDto.Id;
        recommendTravelDto.Url = travelDto.Url;
        recommendTravelDto.CoverImageUrl = travelDto.CoverImageUrl;
        recommendTravelDto.Title = travelDto.Title;
        recommendTravelDto.Label = travelDto.Label;
        recommendTravelDto.Auditor = travelDto.Nickname;
        view.showTravel(travelDto.CoverImageUrl, travelDto.UserPhoto, travelDto.Title, (int) travelDto.VisitCount, (int) travelDto.CommentCount, recommendTravelDto);
    }

    public void refreshTravel() {
        view.refreshTravel();
    }

    public void loadHistory() {
        view.loadHistory();
    }

    public void onHotThemesLoaded(List<GSHomeHotThemeModel> models) {
        view.showHotThemes(models);
    }

    public void refreshHotThemes() {
        view.refreshHotThemes();
    }

    public void locateCity() {
        cityInfo.requestLocation();
    }

    /**
     * Like hideLoading, this only stops the refresh indicator.
     */
    public void showPlaceholder() {
        view.stopRefresh();
    }

    public void hideLoading() {
        view.stopRefresh();
    }

    public void showNetworkError() {
        GSToastHelper.showToast("网络不给力，请稍后再试");
    }
}
