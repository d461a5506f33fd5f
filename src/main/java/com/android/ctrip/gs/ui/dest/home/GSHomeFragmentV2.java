/*
 * Builds the destination home screen. onCreateView inflates the layout, HomeViews looks up each
 * section view and attaches its listeners, and onViewCreated then asks the PHome presenter to
 * reload everything. The presenter is constructed with this fragment as its IVHome, and the
 * interface methods here update the views held by HomeViews. Because onCreateView runs before
 * onViewCreated, those views are bound before the first reload starts. Delayed work, such as the
 * refresh runnable and the scroll-to-top after banners arrive, is posted on a Handler created on
 * the calling thread.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeCoinsGridView;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeHistoryView;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeHotThemesView;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeSearchView;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeTravelView;
import com.android.ctrip.gs.ui.widget.GSBannerView;
import com.android.ctrip.gs.ui.widget.GSCouponDialog;

import ctrip.foundation.util.StringUtil;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.BannerList_;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.DeviceInfoUtil;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.widget.pulllayout.PullToRefreshLayout;
import gs.business.view.widget.pulllayout.PulledScrollView;

import java.util.List;

public class GSHomeFragmentV2 extends GSBaseFragment implements IVHome{

    public static final String TAG = GSHomeFragmentV2.class.getCanonicalName();

    /**
     * Holds the section views. It exists from construction, but its fields stay null until
     * bindViews runs in onCreateView.
     */
    HomeViews homeViews = new HomeViews();

    /**
     * Created at construction with this fragment as its view, so the presenter exists before any
     * lifecycle callback; reloadAll is first called from onViewCreated.
     */
    PHome presenter = new PHome(this);

    /**
     * Inner holder for the views found in the inflated layout, plus the listener wiring. Each
     * listener receives the holder itself and can reach the outer fragment through fragment.
     */
    class HomeViews {
        GSBannerView banner;
        GSHomeHistoryView historyView;
        GSHomeSearchView searchView;
        GSHomeSearchView stickySearchView;
        GSHomeCoinsGridView coinsGrid;
        GSHomeTravelView travelView;
        GSHomeHotThemesView hotThemesView;
        PullToRefreshLayout refreshLayout;
        PulledScrollView scrollView;
        ImageView redPacketView;
        ImageView festivalView;
        LinearLayout festivalBackground;

        /**
         * Outer fragment reference exposed to the listener classes that are handed this holder.
         */
        final GSHomeFragmentV2 fragment = GSHomeFragmentV2.this;

        private HomeViews() {
        }

        /**
         * Resolves each section by id from the inflated parent. It must run before bindListeners
         * and before any IVHome callback, since those dereference these fields. Both search bars
         * use the same class: the sticky copy shows its bottom line and the inline one hides it.
         */
        public void bindViews(View parent) {
            banner = (GSBannerView) parent.findViewById(R.id.home_slides);
            historyView = (GSHomeHistoryView) parent.findViewById(R.id.home_history);
            searchView = (GSHomeSearchView) parent.findViewById(R.id.home_search);
            stickySearchView = (GSHomeSearchView) parent.findViewById(R.id.home_search_sticky);
            coinsGrid = (GSHomeCoinsGridView) parent.findViewById(R.id.home_circles);
            travelView = (GSHomeTravelView) parent.findViewById(R.id.home_travel);
            hotThemesView = (GSHomeHotThemesView) parent.findViewById(R.id.home_hot_themes);
            refreshLayout = (PullToRefreshLayout) parent.findViewById(R.id.refresh_view);
            redPacketView = (ImageView) parent.findViewById(R.id.red_packet_iv);
            festivalView = (ImageView) parent.findViewById(R.id.adv_festival);
            scrollView = (PulledScrollView) parent.findViewById(R.id.scrollview);
            festivalBackground = (LinearLayout) parent.findViewById(R.id.bg_festival);
            stickySearchView.setBottomLineVisible(true);
            searchView.setBottomLineVisible(false);
        }

        /**
         * Banner height in pixels, 0 when no banners are shown; showBanners keeps it in step with
         * the banner's layout height through setBannerHeight.
         */
        int bannerHeight = 0;

        /**
         * Returns the real height only after layout has run; before that, getHeight gives 0.
         */
        public void measureBanner() {
            bannerHeight = banner.getHeight();
        }

        public void setBannerHeight(int height) {
            this.bannerHeight = height;
        }

        /**
         * Posts HomeRefreshTask to the banner's queue, so it runs once the view is attached. It
         * then registers the pull-to-refresh, scroll, locate, section-refresh and red-packet
         * listeners, each given this holder.
         */
        public void bindListeners() {
            banner.post(new HomeRefreshTask(this));
            Log.d("OnRefreshListener", "OnRefreshListener added");
            //自定义的OnRefreshListener
            refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

            //监听PulledScrollView的ScrollListener
            scrollView.setScrollListener(new HomeScrollListener(this));

            coinsGrid.setLocateListener(new LocateClickListener(this));
            travelView.setRefreshListener(new TravelRefreshListener(this));
            hotThemesView.setRefreshListener(new HotThemesRefreshListener(this));
            // This click handler is replaced when showRedPacketWithClick runs.
            redPacketView.setOnClickListener(new RedPacketClickListener(this));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now, so presenter callbacks that come from reloadAll can update them.
        presenter.reloadAll();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.layout_home_fragment_revision, container, false);
        homeViews.bindViews(parent);
        // Order matters: bindListeners uses the fields that bindViews has just filled.
        homeViews.bindListeners();

        // Runs on every view creation, not only the first.
        GSCouponDialog.showHotelCouponIfNeeded(getActivity());
        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the history section each time the fragment resumes, including the first resume
        // after creation.
        homeViews.historyView.reload();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showBanners(List<BannerList_> model) {
        // A null or empty list collapses the banner to 0 height and records 0. Otherwise the
        // banner is sized to 150 dp, converted to pixels by DeviceInfoUtil.
        if(model == null || model.size() == 0) {
            homeViews.banner.getLayoutParams().height = 0;
            homeViews.banner.requestLayout();
            homeViews.setBannerHeight(0);
        } else {
            int height = DeviceInfoUtil.dipToPixel(150.0F);
            homeViews.banner.getLayoutParams().height = height;
            homeViews.banner.requestLayout();
            homeViews.setBannerHeight(height);

            // The scroll-to-top runs 200 ms later, after the requested relayout for the new banner
            // height; the banner data is set right after posting.
            new Handler().postDelayed(new ScrollToTopRunnable(this), 200);
            homeViews.banner.setBanners(getContext(), model);
        }
    }

    @Override
    public void bindSearchListeners() {
        // One pair of listener instances serves both the inline and the sticky search bar, so both
        // trigger the same actions.
        ContactClickListener contactListener = new ContactClickListener(this);
        SearchV2ClickListener searchListener = new SearchV2ClickListener(this);
        homeViews.searchView.setButtonListeners(contactListener, searchListener);
        homeViews.stickySearchView.setButtonListeners(contactListener, searchListener);
    }

    /**
     * Not part of IVHome; it only asks the presenter to check the red packet.
     */
    public void loadData() {
        presenter.checkRedPacket();
    }

    @Override
    public void loadHistory() {
        homeViews.historyView.setActivity(getActivity());
    }

    @Override
    public void loadCoinsGrid(int districtId, boolean isHomeCity, String districtName, String districtEName) {
        homeViews.coinsGrid.showDistrict(getActivity(), districtId, isHomeCity, districtName, districtEName);
    }

    @Override
    public void showTravel(String coverImageUrl, String coverImageText, String userLogoUrl, int likeCount, int commentCount, Result userInfo) {
        homeViews.travelView.bindData(getActivity(), coverImageUrl, coverImageText, userLogoUrl, likeCount, commentCount, userInfo);
    }

    @Override
    public void refreshTravel() {
        homeViews.travelView.showException();
    }

    @Override
    public void showHotThemes(List<GSHomeHotThemeModel> themes) {
        homeViews.hotThemesView.showThemes(getActivity(), themes);
    }

    @Override
    public void refreshHotThemes() {
        homeViews.hotThemesView.showEmptyState();
    }

    @Override
    public void stopRefresh() {
        homeViews.refreshLayout.refreshFinish(0);
    }

    @Override
    public void onLocateFailed() {
        homeViews.coinsGrid.stopRotation();
    }

    @Override
    public void scheduleRefresh() {
        // Runs HomeRefreshRunnable 500 ms later on the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new HomeRefreshRunnable(this), 500);
    }

    @Override
    public void showRedPacket() {
        homeViews.redPacketView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRedPacketWithClick() {
        // Shows the icon with a different image and swaps the click handler set in bindListeners
        // for CheckInClickListener; no code here switches it back.
        homeViews.redPacketView.setVisibility(View.VISIBLE);
        homeViews.redPacketView.setImageResource(R.drawable.gs_checked);
        homeViews.redPacketView.setOnClickListener(new CheckInClickListener(this));
    }

    @Override
    public void showIconTargets(GetIconTargetListResponseModel model) {
        // Does nothing when the list is null or empty. Otherwise it reads entries 8 and 9
        // directly, so the list must hold at least ten entries. Each entry is used only if it is
        // non-null and has a non-empty Icon.
        if ((model.IconTargetList != null) && model.IconTargetList.size() != 0) {
            if (model.IconTargetList.get(8) != null) {
                if (!StringUtil.emptyOrNull(model.IconTargetList.get(8).Icon)) {
                    // Entry 8's icon is fetched through IconImageCallback, which receives the
                    // loaded image.
                    ImageLoaderHelper.loadImage(model.IconTargetList.get(8).Icon, new IconImageCallback(this));
                }
            }
            if (model.IconTargetList.get(9) != null) {
                if (!StringUtil.emptyOrNull(model.IconTargetList.get(9).Icon)) {
                    // Entry 9 becomes a full-width festival image with a 75:28 aspect ratio. For
                    // example, a 1080 px screen gives 1080 * 28 / 75 = 403 px after integer
                    // division.
                    int width = GSDeviceHelper.getScreenWidth();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeViews.festivalView.getLayoutParams();
                    layoutParams.width = width;
                    int height = width * 28 / 75;
                    layoutParams.height = height;
                    homeViews.festivalView.setLayoutParams(layoutParams);
                    ImageLoaderHelper.displayImage(homeViews.festivalView, model.IconTargetList.get(9).Icon);
                    homeViews.festivalView.setVisibility(View.VISIBLE);
                    // The click handler is given the whole response model, not just entry 9.
                    homeViews.festivalView.setOnClickListener(new IconClickListener(this, model));
                }
            }
            // The grid gets the full model whether or not entries 8 and 9 were usable.
            homeViews.coinsGrid.showIcons(model);
        }
    }

    /**
     * Not in IVHome; this is the counterpart to showRedPacket.
     */
    public void hideRedPacket() {
        homeViews.redPacketView.setVisibility(View.GONE);
    }

}
