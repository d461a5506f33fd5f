/*
 * Shows one destination page: the district id arrives through ModelRegistry rather than the
 * Intent, onCreate binds the views and starts the district detail request, and every request
 * passes this activity to a callback object. The package-visible request, setup and show methods
 * are the entry points those callbacks can reach. showDistrictInfo spreads one response over the
 * header, weather, POI tabs, rankings, journeys, travelogues, next stops and wiki pockets, then
 * drops the loading view. Scrolling fades the title bar from clear to white using headerHeight,
 * which adjustHeaderHeight resets from the screen width.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSClassicJourneyModel;
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSNewPoiModel;
import com.android.ctrip.gs.ui.dest.travelbefore.models.PocketModel;
import com.android.ctrip.gs.ui.dest.travelbefore.utils.FieldChecker;
import com.android.ctrip.gs.ui.dest.travelbefore.utils.WeatherUtil;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSClassicJourneyView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSFlightRecommendView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSLocalStoryView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSNoneBarrenTopStandsView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSPaiPaiStoryView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSPocketView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSPoiTabView;
import com.android.ctrip.gs.ui.dest.travelbefore.views.TopStandsView;
import com.android.ctrip.gs.ui.widget.GSWXGroupView;

import ctrip.android.strategy.model.ModelRegistry;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSH5Url;
import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetRankDestInfoByParentIdRequestModel;
import gs.business.model.api.model.newmodel.CyWikiEntryList;
import gs.business.model.api.model.newmodel.GetDistrictDetailRequestModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppRequestModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;
import gs.business.model.api.model.newmodel.JourneyInfoList;
import gs.business.model.api.model.newmodel.NextDistrict;
import gs.business.model.api.model.newmodel.TopRankList;
import gs.business.model.api.model.newmodel.TravelInfoList;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetCugListRequest;
import gs.business.retrofit2.models.GetCugListResponse;
import gs.business.utils.CTLocatManager;
import gs.business.utils.DeviceInfoUtil;
import gs.business.utils.GSContextHolder;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.svg.SVGImageView;
import gs.business.view.widget.pulllayout.PullToRefreshLayout;
import gs.business.view.widget.pulllayout.PulledScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 目的地页面
 */

public class DestinationActivity extends GSBaseActivity implements View.OnClickListener {

    /**
     * Used as both the group and the key in ModelRegistry, so start and onCreate must pass the
     * same pair to exchange the district id.
     */
    public final static  String DESTINATION_ID_KEY = "DESTINATION_ID";
    public final static int PAGE_STATE_CITY = 99;
    public final static int PAGE_STATE_COUNTRY = 100;
    public static final int DEFAULT_HEIGHT = 400;
    /**
     * Scroll distance over which the title bar fades in; it stays 600 px until adjustHeaderHeight
     * replaces it with the real header height.
     */
    private float headerHeight = 600.0f;
    int districtId  = 0;
    /**
     * Number of ranked destinations per page request; with pageIndex it sets the start offset in
     * requestRankList.
     */
    static int pageSize  = 12;
    int pageState = PAGE_STATE_CITY;
    int pageIndex = 0;
    /**
     * Checked by requestRankList: while false, no page is requested and only a delayed
     * HideLoadingRunnable is posted.
     */
    boolean isLoaded = true;

    private View  backArea, shareArea, mapArea, titleBarArea;
    private SVGImageView backSvg, shareSvg, favouriteSvg;
    private ImageView coverImage;
    GSFrameLayout4Loading loadingLayout;
    private PulledScrollView scrollView;
    private RelativeLayout headerLayout;
    PullToRefreshLayout refreshLayout;
    private GSWXGroupView wechatGroupView;
    private Runnable delayedLoadTask;

    private TextView nameChText, nameEnText, shopText, titleBarText, subDestinationTitleText;
    private GSPoiTabView poiTabView;
    private GSClassicJourneyView classicJourneyView;
    private GSLocalStoryView localStoryView;
    private GSFlightRecommendView flightRecommendView;
    private GSPocketView pocketView;
    private GSNoneBarrenTopStandsView nextStopView;
    private TopStandsView topStandsView;
    private GSPaiPaiStoryView paipaiStandsView;
    private ImageView photoIcon, weatherLogo;
    private TextView photoCountText, weatherText;
    private LinearLayout photoContainer, weatherContainer;
    private View subDestinationTitle;
    /**
     * Read once when the activity object is built; setSquareSize and setViewWidth size their tiles
     * from this value.
     */
    private int screenWidth = GSDeviceHelper.getScreenWidth();
    GridLayout gridLayout;
    public DestinationActivity() {
    }

    /**
     * The id goes into the process-wide ModelRegistry instead of the Intent extras, so only an
     * activity created in the same process can read it in onCreate.
     */
    public static void start(Activity activity, int districtId){
        Intent intent = new Intent(activity, DestinationActivity.class);
        ModelRegistry.putValue(DESTINATION_ID_KEY, DESTINATION_ID_KEY, districtId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing entry gives 0, so the page then requests district 0 instead of failing.
        districtId = ModelRegistry.getValue(DESTINATION_ID_KEY, DESTINATION_ID_KEY) == null ? 0 :(Integer) ModelRegistry.getValue(DESTINATION_ID_KEY, DESTINATION_ID_KEY);

        setContentView(R.layout.dest_gs_travel_before_fragment);
        wechatGroupView = (GSWXGroupView) findViewById(R.id.wxGroupView);
        loadingLayout = (GSFrameLayout4Loading) findViewById(R.id.mLoadingLayout);
        scrollView = (PulledScrollView) findViewById(R.id.scrollview);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        headerLayout = (RelativeLayout) findViewById(R.id.mHeaderLayout);
        topStandsView = (TopStandsView)findViewById(R.id.top_stands_view);
        paipaiStandsView = (GSPaiPaiStoryView) findViewById(R.id.paipai_stands_view);
        //titleBar

        titleBarArea = findViewById(R.id.title_bar_area);
        backArea = findViewById(R.id.back_area);
        shareArea = findViewById(R.id.share_area);
        mapArea = findViewById(R.id.map_area);

        backSvg = ((SVGImageView) findViewById(R.id.back_svg));
        shareSvg = ((SVGImageView) findViewById(R.id.share_svg));
        favouriteSvg = (SVGImageView)findViewById(R.id.favourite_svg);


        //header
        coverImage = ((ImageView) findViewById(R.id.mImageView));
        nameChText = ((TextView) findViewById(R.id.mNameCHTV));
        nameEnText = ((TextView) findViewById(R.id.mNameENTV));
        flightRecommendView = (GSFlightRecommendView)findViewById(R.id.flight_recommend);

        shopText = ((TextView) findViewById(R.id.mShopTV));
        poiTabView = (GSPoiTabView) findViewById(R.id.gs_poi_view);
        classicJourneyView = (GSClassicJourneyView)findViewById(R.id.gs_nav_panel);
        localStoryView = (GSLocalStoryView) findViewById(R.id.local_story);
        photoCountText = (TextView)findViewById(R.id.gs_home_pic_count);
        nextStopView = (GSNoneBarrenTopStandsView) findViewById(R.id.next_stop_not_barren);
        photoIcon = (ImageView) findViewById(R.id.gs_home_photo);
        titleBarText = (TextView)findViewById(R.id.title_bar_text);
        pocketView = (GSPocketView) findViewById(R.id.mStrategyMultiLayout);
        weatherLogo = (ImageView)findViewById(R.id.weather_logo);
        weatherText = (TextView)findViewById(R.id.weather_text);

        photoContainer = (LinearLayout)findViewById(R.id.photo_container);
        weatherContainer = (LinearLayout)findViewById(R.id.weather_container);
        gridLayout = (GridLayout)findViewById(R.id.grid_layout_container);

        subDestinationTitle = findViewById(R.id.sub_destination_title);
        subDestinationTitleText = (TextView)findViewById(R.id.sub_destination_title_text);
        // Views must be bound before this call, since it shows the loading view at once and the
        // callback later fills the bound views.
        requestDistrictDetail();
        // This refresh listener is replaced by ToggleClickListener when setListeners runs.
        loadingLayout.setRefreshListener(new ActivityBackClickListener(this));
    }


    /**
     * Shows the loading overlay first, so the screen stays covered until showDistrictInfo hides
     * it; the int id is widened to long because the request takes a list of long district ids.
     */
    final void requestDistrictDetail(){
        loadingLayout.showLoadingView();
        GetDistrictDetailRequestModel request = new GetDistrictDetailRequestModel();
        request.DistrictIds.add((long)districtId);
        GSApiManager.getInstance().getDistrictDetail(request,
                new DistrictDetailCallback(this, GSContextHolder.context));
    }


    /**
     * Starts the CUG list request first; it is queued asynchronously, so its result may arrive
     * before or after the district info response.
     */
    final void requestDistrictInfo(){
        requestCugList();
        GetDistrictInfoForGsAppRequestModel request = new GetDistrictInfoForGsAppRequestModel();

        request.DistrictId = districtId;
        // The current location's district and coordinates travel with the destination id, so the
        // response can reflect where the user is now.
        request.CurrentDistrictId = CTLocatManager.getDistrictId();
        request.Lat = CTLocatManager.getLatitude();
        request.Lon = CTLocatManager.getLongitude();


        GSApiManager.getInstance().getDistrictInfoForGsApp(request,
                new DistrictInfoCallback(this, getApplicationContext()));
    }

    private void requestCugList(){
        GetCugListRequest request = new GetCugListRequest();
        // Asks only for content level 2; showCugList passes the resulting list to the PaiPai view.
        request.contentLevels.add(2);
        request.districtId = districtId;
        ServiceGenerator.generate().getCugList(request).enqueue(new CugListCallback(this));
    }

    /**
     * Each call asks for one page of pageSize entries under this district; the callback is
     * expected to advance pageIndex between pages.
     */
    final void requestRankList(){
        if(!this.isLoaded) {
            new Handler().postDelayed(new HideLoadingRunnable(this), 1000);
        } else {
            GetRankDestInfoByParentIdRequestModel request = new GetRankDestInfoByParentIdRequestModel();
            request.Count = String.valueOf(DestinationActivity.pageSize);
            request.ParentDistrictId = String.valueOf(districtId);
            // Offset is pageSize times pageIndex, e.g. pageIndex 2 gives StartIndex "24" with
            // Count "12"; all three values are sent as strings.
            request.StartIndex = String.valueOf(DestinationActivity.pageSize * this.pageIndex);
            GSApiManager.getInstance().getRankDestInfoByParentId(request,
                    new RankDestCallback(this, this.getApplicationContext()));
        }
    }


    /**
     * Keeps the newly created ScrollTopRunnable in delayedLoadTask and posts it to run five
     * seconds later on the calling thread's looper.
     */
    final void postDelayedLoad(){
        Handler delayedHandler = new Handler();
        if(delayedLoadTask != null) {
            delayedHandler.removeCallbacks(delayedLoadTask);
        }
        delayedLoadTask = new ScrollTopRunnable(this);
        delayedHandler.postDelayed(delayedLoadTask, 5000);
    }

    final void setupRefresh(){
        // pageState starts as PAGE_STATE_CITY. In that state the sub-destination title
        // and grid are hidden and pull-up is disabled. Any other state requests the rank list and
        // hides the map area, removing its click listener.
        if(this.pageState == PAGE_STATE_CITY){
            this.subDestinationTitle.setVisibility(View.GONE);
            this.gridLayout.setVisibility(View.GONE);
            this.loadingLayout.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            this.refreshLayout.disablePullUp();
            this.refreshLayout.setOnRefreshListener(new LoadMoreRefreshListener(this));
        } else {
            requestRankList();
            this.mapArea.setVisibility(View.INVISIBLE);
            this.mapArea.setOnClickListener(null);
            this.refreshLayout.setOnRefreshListener(new PullDownRefreshListener(this));
        }
    }

    /**
     * Saves the district to the viewed-city history through GSHomeModel, keeping the domestic flag
     * with it.
     */
    private void recordViewedCity(Integer cityId, String cityName, String cityNameletter, boolean isInternal){
        GSHomeModel.saveViewedCity(cityId, cityName, cityNameletter, isInternal);
    }

    void showCugList(GetCugListResponse response){
        try {
            // Any exception from the fill step is only printed, so the view still receives the
            // response as it was.
            FieldChecker.fillEmptyStrings(GetCugListResponse.class, response, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click listener holds this activity, so clicks on PaiPai entries are handled against
        // the current page.
        this.paipaiStandsView.setData(response.cugList, new PaiPaiStandsClickListener(this));

    }

    /**
     * @param data 主要数据结构
     */
    void showDistrictInfo(GetDistrictInfoForGsAppResponseModel data) {
        try {
            // The show methods below call equals on strings such as DistrictPraise and journey
            // Desc; a null there would throw, which is why the fill step runs first.
            FieldChecker.fillEmptyStrings(GetDistrictInfoForGsAppResponseModel.class, data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        nameChText.setText(data.DistrictName);
        titleBarText.setText(data.DistrictName);
        nameEnText.setText(data.DistrictEName);
        subDestinationTitleText.setText(data.DistrictName);

        // The group view may be absent from the layout, so the WeChat group load is skipped when
        // it is null.
        if(wechatGroupView != null){
            wechatGroupView.loadWeChatGroup(this, data.DistrictName, data.DistrictId);
        }
        // Long ids and counts from the response are narrowed to int throughout this method, which
        // assumes they fit in 32 bits.
        recordViewedCity(Integer.valueOf((int)data.DistrictId), data.DistrictName, data.DistrictEName, data.IsInChina);
        showShop(data.DistrictPraise);
        showPhotoCount((int)data.ImageCount);
        // Without WeatherData the weather views keep their layout state and get no click listener.
        if(data.WeatherData != null) {
            showWeather(data.WeatherData.WeatherNo, data.WeatherData.HighTemp, data.WeatherData.LowTemp, data.DistrictEName, data.DistrictId);
        }

        loadCover(data.DistrictCovImgUrl);
        // The counts go in the order sights, hotels, restaurants, shops, entertainment, followed
        // by the food-selected flag.
        GSNewPoiModel poiModel = new GSNewPoiModel((int) data.DistrictPoiCount.SightCount, (int) data.DistrictPoiCount.HotelCount, (int) data.DistrictPoiCount.RestaurantCount,  (int)data.DistrictPoiCount.ShopCount, (int) data.DistrictPoiCount.EntertainmentCount,  data.IsFoodSelected );
        showPoi(poiModel, (int)data.DistrictId, data.DistrictEName);
        showTopRank(data.TopRankList, (int)data.TopRankCount, (int)data.DistrictId, data.DistrictName);
        showJourney(data.JourneyInfoList, (int) data.JourneyCount, (int)data.DistrictId, data.DistrictEName);
        showTravel(data.TravelInfoList, (int) data.TravelCount, (int)data.DistrictId, data.DistrictEName);
        showNextDistricts(data.NextDistricts);
        showWiki(data.CyWikiEntryList, data.DistrictName, (int)data.FullCyWikiDistrictId, data.DistrictId, (int)data.GuideCount, data.DistrictEName);

        // Hidden only after every section is bound; an exception in any show call leaves the
        // loading view showing.
        this.loadingLayout.hideLoadingView();

        // Click listeners are attached last and capture the whole response, so cover, map and
        // share clicks use this district's data.
        this.coverImage.setOnClickListener(new DistrictClickListener(this, data));
        this.mapArea.setOnClickListener(new MapClickListener(this, data));
        this.shareArea.setOnClickListener(new ShareClickListener(this, data));

    }


    /**
     * The English name and numeric id are joined with no separator into the page name, e.g.
     * "Paris" and 308 give "Paris308.html"; Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    String buildWebUrl(String districtEName, int districtId){
        final String DESTINATION_SHARE_WEB_URL_FORMAT = "http://m.youji.example/webapp/you/place/%s%d.html";
        return String.format(Locale.US, DESTINATION_SHARE_WEB_URL_FORMAT, districtEName, districtId);
    }

    /**
     * Appends a fixed Chinese invitation sentence to the district's Chinese name.
     */
    String buildShareText(String districtCHName){
        return districtCHName + "好像很不错，快来游迹攻略社区看看。";
    }


    /**
     * Returns six share texts that all name the district; the first also carries an app download
     * line, the second and third end with an invitation to look, and the last three suggest going
     * together.
     */
    private String[] buildShareTexts(String districtName){
        return new String[]{
                "好想去旅行，刚在游迹发现了一个好地方：" + districtName + "，感兴趣的小伙伴都来看看。 下载游迹攻略，靠谱的旅行伙伴：http://m.youji.example/webapp/you/operations/app.html",
                "好想去旅行，刚在游迹发现了一个好地方：" + districtName + "，感兴趣的小伙伴都来看看",
                "好想去旅行，刚在游迹发现了一个好地方：" + districtName + "，感兴趣的小伙伴都来看看",
                "好想去旅行，刚在游迹发现了一个好地方：" + districtName + "，一起去看看？",
                "好想去旅行，刚在游迹发现了一个好地方：" + districtName + "，一起去看看？",
                "好想去旅行，刚在游迹发现了一个好地方：" + districtName + "，一起去看看？"
        };
    }

    /**
     * Shows the loading view again and swaps the loading layout's refresh listener; the header
     * click goes to onClick, which acts only on back_area.
     */
    public void setListeners(){
        photoContainer.setOnClickListener(new PictureClickListener(this));
        headerLayout.setOnClickListener(this);

        loadingLayout.showLoadingView();
        loadingLayout.setRefreshListener(new ToggleClickListener(this));

        backArea.setOnClickListener(this);
        // Scroll events feed onScroll, which drives the title bar fade.
        scrollView.setScrollListener(new ScrollChangeListener(this));
    }

    /**
     * Scales the scroll offset so full opacity comes at 80% of lineY, clamped to 0..1; with lineY
     * 600, y 240 gives 0.5 and y 480 or more gives 1.0, while a negative overscroll gives 0.
     */
    private float computeAlpha(int y, float lineY){
        float alpha =  1.25f * y /lineY;
        alpha = alpha > 1.0f ? 1.0f : (alpha < 0f ? 0f : alpha);
        return alpha;
    }

    /**
     * Fades the header overlays 1.5 times faster than the title bar, e.g. alpha 0.5 gives 0.25,
     * and any alpha of 2/3 or more gives 0.
     */
    private float headerAlpha(float alpha){
        float headerAlpha = 1.0f - alpha * 1.5f;
        headerAlpha = headerAlpha >= 0 ? headerAlpha : 0;
        return headerAlpha;
    }

    /**
     * Opaque gray that darkens as alpha grows: alpha 0 is white, 0.5 gives channel 127, and 1 is
     * black, so the icons stay visible on the whitening bar.
     */
    private int grayColor(float alpha){
        int colorValue = (int)(255*(1- alpha));
        return Color.argb(255, colorValue, colorValue, colorValue);
    }

    /**
     * White whose alpha channel is 255 times alpha, used for the title bar background.
     */
    private int whiteColor(float alpha){
        return Color.argb((int)(255*alpha), 255, 255, 255);
    }

    /**
     * Black whose alpha channel is 255 times alpha, so the title text fades in together with the
     * bar.
     */
    private int blackColor(float alpha){
        return Color.argb((int)(255*alpha), 0, 0, 0);
    }

    void onScroll(int y){
        float alpha = computeAlpha(y, headerHeight);

        // Colors change only while the offset is within the header; beyond it the last applied
        // colors stay in place.
        if(y <= headerHeight){
            titleBarArea.setBackgroundColor(whiteColor(alpha));
            titleBarText.setTextColor(blackColor(alpha));
            this.backSvg.setSvgColor(grayColor(alpha));
            this.favouriteSvg.setSvgColor(grayColor(alpha));
            this.shareSvg.setSvgColor(grayColor(alpha));

            // setSvgColor only stores the color; applySvgColor is what repaints each icon.
            this.backSvg.applySvgColor();
            this.shareSvg.applySvgColor();
            this.favouriteSvg.applySvgColor();
            this.photoContainer.setAlpha(headerAlpha(alpha));
            this.weatherContainer.setAlpha(headerAlpha(alpha));
        }
    }

    /**
     * An empty string hides the text, while a non-empty value sets the text but leaves the
     * visibility as it already is.
     */
    private void showShop(String shop) {
        if (shop.equals("")) {
            shopText.setVisibility(View.GONE);
        } else {
            shopText.setText(shop);
        }
    }

    /**
     * Each wiki entry becomes a PocketModel with its long ids narrowed to int; a null list would
     * throw in the loop.
     */
    public void showWiki(List<CyWikiEntryList> pockets, String cityName, int districtWiki, long cityId, int guideCount, String ename) {
        ArrayList<PocketModel> models = new ArrayList<PocketModel>();
        for(CyWikiEntryList wiki : pockets){
            models.add(new PocketModel(wiki.Title, (int) wiki.DistrictId, (int) wiki.CategoryId, (int) wiki.PageId, (int)wiki.SubPageId));
        }
        // The callback receives the Chinese and English names and the id, so pocket clicks can
        // open pages for this city.
        this.pocketView.setData(districtWiki, models, cityName, new PocketCallback(this, cityName, ename, cityId), guideCount);
    }

    /**
     * Not called from showDistrictInfo; callers supply the airport names, price text and click
     * handler.
     */
    public void showFlightRecommend(String outAirport, String inAirport, String price, View.OnClickListener listener){
        flightRecommendView.bindFlight(outAirport, inAirport, price, listener);
    }


    private void showWeather(long weatherId, long max, long min, String ename, long id){
        // A weather number of -1 means no data: the views are left as they were and get no
        // listener.
        if (weatherId!= -1) {
            weatherText.setVisibility(View.VISIBLE);
            weatherLogo.setVisibility(View.VISIBLE);
            WeatherClickListener listener = new WeatherClickListener(this, ename, id);
            weatherLogo.setOnClickListener(listener);
            weatherText.setOnClickListener(listener);
            weatherLogo.setImageResource(WeatherUtil.getWeatherIcon((int) weatherId));
            // The range is shown low first, e.g. min 12 and max 20 display as "12-20℃".
            weatherText.setText(min + "-" + max + "℃");
        }
    }


    private void loadCover(String imgUrl){

        // DestImageLoadingListener receives the load events for the cover image.
        ImageLoaderHelper.displayImage(coverImage, imgUrl, new DestImageLoadingListener(this));
    }


    public void showNextDistricts(List<NextDistrict> districts) {
        // Skipped entirely in the PAGE_STATE_COUNTRY state. In any other state a null
        // list would throw on size().
        if(pageState!= PAGE_STATE_COUNTRY)
        this.nextStopView.setData(districts,districts.size(), new NextDistrictCallback(this));
    }


    /**
     * Passes the list and total count through unchanged; the callback gets the name and id so
     * ranking clicks can open this district's lists.
     */
    public void showTopRank(List<TopRankList> topLists, int topRankCount, int districtId, String districtName) {
        this.topStandsView.setData(topLists,topRankCount,new TopStandsCallback(this, districtName, districtId));
    }


    public void showPoi(GSNewPoiModel model, int districtId, String districtName) {
        // POI tabs are not bound in the PAGE_STATE_COUNTRY state.
        if(this.pageState != PAGE_STATE_COUNTRY)
        this.poiTabView.setData(model, new SightClickListener(this, districtId),
                new HotelClickListener(this, districtName, districtId),
                new RestaurantClickListener(this, districtName, districtId),
                new ShoppingClickListener(this, districtId),
                new DestinationFunnyClickListener(this, districtId));
    }



    /**
     * Splits each journey's Desc on ';' into destination names: "" gives none, "A" gives [A],
     * "A;B" gives [A, B], and "A;" gives [A] because split drops trailing empty parts; the full
     * Desc is still passed as well.
     */
    public void showJourney(List<JourneyInfoList> journeys, int journeyCount, int districtId, String districtName){
        ArrayList<GSClassicJourneyModel> models = new ArrayList<>();
        for(JourneyInfoList journey : journeys){
            ArrayList<String> dests = new ArrayList<String>();
            if(!journey.Desc.equals("") && !journey.Desc.contains(";")){
                dests.add(journey.Desc);
            } else if(!journey.Desc.equals("")){
                String descs[] =  journey.Desc.split(";");
                Collections.addAll(dests, descs);
            }
            models.add(new GSClassicJourneyModel(journey.ImgUrl, journey.Desc, (int)journey.JourneyDayCount, (int)journey.TourismPointCount,  dests, (int)journey.JourneyId));
        }

        // The total journeyCount is passed apart from the list, so the view can show a total
        // larger than the entries returned.
        this.classicJourneyView.bindJourneys(districtId, districtName, this, models, journeyCount, new JourneysClickListener(this, districtId));
    }

    public void showTravel(List<TravelInfoList> travels, int travelCount, int districtId, String districtName){
        // The view gets this activity plus the total count, and clicks go to
        // TravelogueClickListener with the district id.
        this.localStoryView.setData(this, travels, travelCount, new TravelogueClickListener(this, districtId));
    }




    /**
     * Counts of zero or less hide both label and icon, counts up to 9999 show exactly, and
     * anything larger, e.g. 12345, shows "9999+".
     */
    private void showPhotoCount(int count){
        if(count <= 0){
            photoCountText.setVisibility(View.GONE);
            photoIcon.setVisibility(View.GONE);
        }else if(count <= 9999){
            photoCountText.setText(String.valueOf(count));
            photoCountText.setVisibility(View.VISIBLE);
            photoIcon.setVisibility(View.VISIBLE);

        }else{
            photoCountText.setText("9999+");
            photoCountText.setVisibility(View.VISIBLE);
            photoIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Height is width times 0.4761905, about width/2.1, e.g. 1080 px wide gives 514 px; storing it
     * in headerHeight makes the scroll fade finish at the real header edge.
     */
    final void adjustHeaderHeight(){
        DisplayMetrics dm = getResources().getDisplayMetrics();

// 获取宽度
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        layoutParams.height = (int)(screenWidth * 0.4761905f);
        headerHeight = layoutParams.height;
        headerLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = coverImage.getLayoutParams();
        // The cover image is given the same height so it fills the resized header.
        layoutParams2.height = layoutParams.height;
        coverImage.setLayoutParams(layoutParams2);
    }

    @Override
    public void onClick(View v) {
        // Only back_area is handled; any other view routed here, such as the header, does nothing.
        switch (v.getId()){
            case R.id.back_area:
                this.finish();
                break;
        }

    }

    /**
     * Turns a relative H5 path into a full URL through GSH5Url.
     */
    public static String toH5Url(String path){
        return GSH5Url.getFullUrl(path);
    }

    /**
     * Makes a square a third of the screen width minus 20dp, e.g. 1080 px wide with 20dp as 60 px
     * gives 340 px per side.
     */
    void setSquareSize(View view){
        float size = (screenWidth - DeviceInfoUtil.dipToPixel(20.0f))/3;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) size;
        lp.width = (int) size;
        view.setLayoutParams(lp);
    }


    /**
     * Uses the same one-third size as setSquareSize but changes only the width, so the height
     * stays as the layout set it.
     */
    void setViewWidth(View view){
        float size = (screenWidth - DeviceInfoUtil.dipToPixel(20.0f))/3;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) size;
        view.setLayoutParams(lp);
    }

}
