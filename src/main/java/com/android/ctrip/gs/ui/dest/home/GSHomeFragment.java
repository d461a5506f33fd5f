/*
 * Shows the destination home page: it binds the layout's views, renders a GSHomeCityModel section
 * by section, and keeps the location label and recent-city shortcuts current. Data comes from the
 * model cached under "HomeModel" in CacheBean, or from GSHomeController.loadHomeCity when that
 * cache is empty and the controller's shouldReload flag is still set. In onCreate it also checks
 * four runtime permissions; once all are granted it runs the version check, starts the
 * application's background work and notifies an optional PermissionStateChangeListener. Clicks are
 * handled by separate listener classes that receive this fragment.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;
import com.android.ctrip.gs.ui.dest.home.view.GSGridList;
import com.android.ctrip.gs.ui.dest.home.view.GSIconButton;
import com.android.ctrip.gs.ui.dest.home.view.GSImageTipsList;
import com.android.ctrip.gs.ui.dest.home.view.GSWikiList;
import com.android.ctrip.gs.ui.updata.GSCheckVersion;
import com.android.ctrip.gs.ui.widget.GSBannerView;

import gs.business.common.CacheBean;
import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSHomeModel;
import gs.business.model.db.GSCityHistoryEntity;
import gs.business.permission.PermissionListener;
import gs.business.permission.PermissionUtils;
import gs.business.permission.PermissionsDispatcher;
import gs.business.utils.CTLocatManager;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GSHomeFragment extends GSBaseFragment implements PermissionListener {
    /**
     * Tags the request sent from requestPermissions so onRequestPermissionsResult can pick out its
     * answers.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x98;
    /**
     * Optional; notified only when all four permissions are granted in onRequestPermissionsResult.
     */
    PermissionStateChangeListener permissionListener;

    public interface PermissionStateChangeListener {
        void onPermissionReady();
    }

    /**
     * A null model shows the exception view; only a GSHomeCityModel is rendered, so any other
     * non-null model just clears the masks and leaves the page content as it was.
     */
    public void showModel(GSHomeModel model, Context context) {
        loadingLayout.hideLoadingView();
        if (model == null) {
            loadingLayout.showExceptionView();
        } else {
            loadingLayout.hideAllMask();
            if (model instanceof GSHomeCityModel) {
                renderHome((GSHomeCityModel) model);
            }
        }
    }

    GSBannerView bannerView;

    ViewPager viewPager;

    GSGridList sightList;
    GSGridList hotThemeList;
    GSImageTipsList noteList;
    GSWikiList wikiList;

    TextView localCityView;
    TextView groundCityView;
    TextView worldView;

    LinearLayout searchLayout;
    LinearLayout historyLayout;

    RelativeLayout destProcLayout;
    RelativeLayout cityInfoLayout;

    GSFrameLayout4Loading loadingLayout;

    GSProcessDialog processDialog;

    /**
     * Page model; stays null until a cached or loaded model arrives, and while null the location
     * label stays in its relocate state.
     */
    GSHomeCityModel cityModel;

    View sceneryView;

    TextView history1View;
    TextView history2View;
    TextView history3View;
    TextView history4View;

    GSImageView bigPicView;

    GSIconButton flightButton;
    GSIconButton hotelButton;
    GSIconButton vacationButton;
    GSIconButton trainButton;
    GSIconButton busButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageCode = "DestinationHome";
        isMainPage = true;

        // Keeps this instance, with its fields and permission flags, across configuration changes;
        // onCreateView still rebuilds and rebinds the views each time.
        setRetainInstance(true);

        // onCreateView reads the cache again, so a model cached between the two calls is still
        // picked up.
        cityModel = (GSHomeCityModel) CacheBean.getValue("HomeModel", "HomeModel");

        // Runs on each creation; when every permission is already held it goes straight to
        // onPermissionsReady.
        requestPermissions();
    }

    @Override
    public void update(Object object) {
        // Refreshes only the location label, not the rest of the page.
        updateLocationStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_dest_home, container, false);

        bindViews(view);

        // The loading view stays up until renderHome or showModel hides it; when shouldReload is
        // false neither is triggered here.
        loadingLayout.showLoadingView();

        cityModel = (GSHomeCityModel) CacheBean.getValue("HomeModel", "HomeModel");

        // Once the controller has sent any request shouldReload is false, so a recreated view
        // skips both the cached render and the fetch.
        if (GSHomeController.shouldReload) {
            if (cityModel != null) {
                renderHome(cityModel);
            } else {
                GSHomeController.loadHomeCity(getActivity(), new HomeFragmentCallback(this));
            }
        }

        // On Android M and later the version check runs from onPermissionsReady instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            GSCheckVersion.checkVersion(getActivity());
        }

        return view;
    }

    /**
     * Called from requestPermissions when nothing is missing, or from onRequestPermissionsResult
     * once all four flags are set.
     */
    public void onPermissionsReady() {
        GSCheckVersion.checkVersion(getActivity());
        GSApplication.getInstance().startBackgroundWork();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paused here and resumed in onResume, so the banner only scrolls while the page is in the
        // foreground.
        bannerView.pauseAutoScroll();
    }

    @Override
    public void onResume() {
        PageCode = "DestinationHome";

        super.onResume();

        bannerView.resumeAutoScroll();

        // Re-reads the history list on every resume.
        refreshHistoryCity();
    }

    /**
     * A service's button is hidden when its name is found in the switches; nothing here makes a
     * button visible again, so one hidden for an earlier model stays hidden.
     */
    public void hideDisabledSwitches(GSHomeCityModel mCityModel) {
        if (mCityModel.getSwitches().indexOf("flight") >= 0) {
            flightButton.setVisibility(View.GONE);
        }
        if (mCityModel.getSwitches().indexOf("hotel") >= 0) {
            hotelButton.setVisibility(View.GONE);
        }
        if (mCityModel.getSwitches().indexOf("vacation") >= 0) {
            vacationButton.setVisibility(View.GONE);
        }
        if (mCityModel.getSwitches().indexOf("train") >= 0) {
            trainButton.setVisibility(View.GONE);
        }
        if (mCityModel.getSwitches().indexOf("bus") >= 0) {
            busButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills at most four slots in list order: entries past the fourth are ignored, an empty list
     * changes nothing, and slots filled earlier are not hidden when the list gets shorter. Each
     * slot's tag holds the district id for the shared historyClickListener.
     */
    public void refreshHistoryCity() {

        List<GSCityHistoryEntity> models;
        models = (ArrayList<GSCityHistoryEntity>) GSHomeModel.getHistoryCity();

        for (int i = 0; i < models.size(); i++) {
            if (i == 0) {
                history1View.setText(models.get(i).getCityName());
                history1View.setTag(models.get(i).getDistrictId());
                history1View.setOnClickListener(historyClickListener);
                history1View.setVisibility(View.VISIBLE);
                // The history row appears only once at least one city is present.
                historyLayout.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                history2View.setText(models.get(i).getCityName());
                history2View.setTag(models.get(i).getDistrictId());
                history2View.setOnClickListener(historyClickListener);
                history2View.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                history3View.setText(models.get(i).getCityName());
                history3View.setTag(models.get(i).getDistrictId());
                history3View.setOnClickListener(historyClickListener);
                history3View.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                history4View.setText(models.get(i).getCityName());
                history4View.setTag(models.get(i).getDistrictId());
                history4View.setOnClickListener(historyClickListener);
                history4View.setVisibility(View.VISIBLE);
            }
        }

    }

    public void bindViews(View view) {
        bannerView = (GSBannerView) view.findViewById(R.id.home_banner);

        destProcLayout = (RelativeLayout) view.findViewById(R.id.dest_proc);
        cityInfoLayout = (RelativeLayout) view.findViewById(R.id.cityinfo_layout);

        localCityView = (TextView) view.findViewById(R.id.local);
        groundCityView = (TextView) view.findViewById(R.id.groud);
        worldView = (TextView) view.findViewById(R.id.world);
        worldView.setOnClickListener(new DestinationListClickListener(this));

        flightButton = (GSIconButton) view.findViewById(R.id.flight_home);
        hotelButton = (GSIconButton) view.findViewById(R.id.hotel_home);
        hotelButton.setHotVisible(true);
        vacationButton = (GSIconButton) view.findViewById(R.id.vacation_home);
        trainButton = (GSIconButton) view.findViewById(R.id.train_home);
        busButton = (GSIconButton) view.findViewById(R.id.bus_home);

        // iconClickListener is a field initialiser, so it already exists when bindViews attaches
        // it.
        flightButton.setOnClickListener(iconClickListener);
        hotelButton.setOnClickListener(iconClickListener);
        vacationButton.setOnClickListener(iconClickListener);
        trainButton.setOnClickListener(iconClickListener);
        busButton.setOnClickListener(iconClickListener);

        historyLayout = (LinearLayout) view.findViewById(R.id.histroylayout);

        history1View = (TextView) view.findViewById(R.id.local1);
        history2View = (TextView) view.findViewById(R.id.local2);
        history3View = (TextView) view.findViewById(R.id.local3);
        history4View = (TextView) view.findViewById(R.id.local4);
        // The four history slots share one LayoutParams object and so get the same width, a
        // quarter of the screen after three 6dp gaps: with 1080 px and dip2px(6) = 18, (1080 - 54)
        // / 4 = 256 px.
        ViewGroup.LayoutParams layoutParams = history1View.getLayoutParams();
        layoutParams.width=(getResources().getDisplayMetrics().widthPixels -  GSDeviceHelper.dip2px(6)*3)/4;
        history1View.setLayoutParams(layoutParams);
        history2View.setLayoutParams(layoutParams);
        history3View.setLayoutParams(layoutParams);
        history4View.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams bannerbanth = bannerView.getLayoutParams();
        // Banner height follows the screen width by a fixed divisor, e.g. 1080 px wide gives 320
        // px after the int cast.
        bannerbanth.height=(int)((float)getResources().getDisplayMetrics().widthPixels/3.3684210526315788);
        bannerView.setLayoutParams(bannerbanth);

        sightList = (GSGridList) view.findViewById(R.id.sightlist);
        hotThemeList = (GSGridList) view.findViewById(R.id.hotThemeList);
        wikiList = (GSWikiList) view.findViewById(R.id.wikilist);
        noteList = (GSImageTipsList) view.findViewById(R.id.notelist);

        searchLayout = (LinearLayout) view.findViewById(R.id.gs_search_tv);

        sceneryView = view.findViewById(R.id.beautiful_scenery);

        // Hidden at bind time; renderHome fills its image and texts but does not change its
        // visibility.
        sceneryView.setVisibility(View.GONE);
        bigPicView = (GSImageView) view.findViewById(R.id.item_big_pic);
        ViewGroup.LayoutParams bigPicLayoutParams = bigPicView.getLayoutParams();
        // Image height is half the screen width after a 20dp margin, e.g. (1080 - 60) / 2 = 510 px
        // when dip2px(20) is 60.
        bigPicLayoutParams.height=(GSDeviceHelper.getScreenWidth()-GSDeviceHelper.dip2px(20))/2;
        bigPicView.setLayoutParams(bigPicLayoutParams);
        sceneryView.findViewById(R.id.scenery_bg).setOnClickListener(new TodayScenicClickListener(this));
        searchLayout.setOnClickListener(new SearchClickListener(this));

        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loadLayout);
        // The retry action of the loading layout goes to RetryLoadClickListener.
        loadingLayout.setRefreshListener(new RetryLoadClickListener(this));
    }


    /**
     * Null shows the exception view and keeps the previous cityModel; otherwise switches are
     * applied, the model is stored and each list section is hidden when its list is empty, or
     * shown and bound when not.
     */
    final void renderHome(GSHomeCityModel city) {

        if (city == null) {
            loadingLayout.showExceptionView();
            return;
        }
        hideDisabledSwitches(city);

        loadingLayout.hideLoadingView();

        this.cityModel = city;

        // Must follow the assignment above, because updateLocationStatus copies the located
        // district into cityModel and needs it non-null.
        updateLocationStatus();

        groundCityView.setOnClickListener(new SurroundingClickListener(this));

        if (city.getBannerList2().size() == 0) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBanners(getActivity(), city.getBannerList2());
        }
        if (city.getDestinationsForMonth().size() == 0) {
            sightList.setVisibility(View.GONE);
        } else {
            sightList.setVisibility(View.VISIBLE);
            sightList.bindImageItems("本月就该去这里", city.getDestinationsForMonth(),
                    new MoreRecommendClickListener(this, city), new DestinationClickListener(this));
        }
        // 隐藏专题推荐
        hotThemeList.setVisibility(View.GONE);
        if (city.getCyWikiList().size() == 0) {
            wikiList.setVisibility(View.GONE);
        } else {
            wikiList.setVisibility(View.VISIBLE);
            wikiList.bind("口袋攻略带你玩", city.CyWikiList, null, new WikiItemClickListener(this));
        }

        if (city.getTravelsForWeek().size() == 0) {
            noteList.setVisibility(View.GONE);
        } else {
            noteList.setVisibility(View.VISIBLE);
            noteList.setDataAll("看看别人怎么玩", city.getTravelsForWeek(),
                    new TravelsEntryClickListener(this), new ListItemClickListener(this));
        }

        // The today-chat card takes its cover, author icon, author name and destination from
        // getTodayChat() on every render.
        bigPicView.setImageUrl(city.getTodayChat().CoverImageUrl);

        ImageView headIconImg = (ImageView) sceneryView.findViewById(R.id.author_icon);

        GSImageHelper.displayImage(city.getTodayChat().HeadImageUrl, headIconImg);

        TextView todayAuthorNameTv = (TextView) sceneryView.findViewById(R.id.author_name);

        todayAuthorNameTv.setText(city.getTodayChat().Travel);

        TextView todatDestImg = (TextView) sceneryView.findViewById(R.id.todaay_chat_dest);

        todatDestImg.setText(city.getTodayChat().Destination);
    }


    /**
     * Shows a relocate prompt until both a cached located model and a page model exist; then it
     * logs how the location compares with the saved long-live city, copies the located district's
     * id, names and China flag into cityModel, and labels the view with the district name.
     */
    public void updateLocationStatus() {
        GSHomeModel currentModel = CTLocatManager.getCachedHomeModel();
        if (currentModel == null || cityModel == null) {
            localCityView.setText("重新定位");
            Drawable drawable = getResources().getDrawable(R.drawable.gs_local_faild);
            // Compound drawables need explicit bounds; the drawable's minimum size is used so the
            // icon keeps its intrinsic dimensions above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            localCityView.setCompoundDrawables(null, drawable, null, null);
            localCityView.setOnClickListener(new RelocateClickListener(this));
        } else {
            // 0 means no long-live city is saved and is logged as its own case.
            long longLiveId = GSPreferencesHelper.getInstance(getActivity())
                    .getLong("sp_long_live_city", 0L);

            if (longLiveId != 0) {
                if (longLiveId == currentModel.mDistrictId) {
                    GSCommonUtil.trackEvent("TravelStatus", "定位与常居地一致", "", "");
                } else {
                    GSCommonUtil.trackEvent("TravelStatus", "定位与常居地不一致", "", "");
                }
            } else {
                GSCommonUtil.trackEvent("TravelStatus", "未设置常居地", "", "");
            }
            cityModel.setmDistrictId(currentModel.mDistrictId);
            cityModel.setmDistrictEName(currentModel.mDistrictEName);
            cityModel.setmDistrictName(currentModel.mDistrictName);
            cityModel.setmIsChina(currentModel.mIsChina);

            localCityView.setText("我在" + cityModel.mDistrictName);
            GSCommonUtil.trackEvent("UserLocation", cityModel.mDistrictName, "", "");
            Drawable drawable = getResources().getDrawable(R.drawable.gs_local_finish);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            localCityView.setCompoundDrawables(null, drawable, null, null);
            localCityView.setOnClickListener(new MyDestinationClickListener(this));
        }
    }

    /**
     * Shared by all five service buttons; it exists before bindViews attaches it because field
     * initialisers run at construction.
     */
    View.OnClickListener iconClickListener = new ServiceEntryClickListener(this);
    private PermissionState permissionState = new PermissionState();

    /**
     * Flags start false and setPermissionGranted only ever sets them to true, so within one
     * instance a later denial does not undo an earlier grant.
     */
    class PermissionState {
        public boolean locationGranted = false;
        public boolean storageGranted = false;
        public boolean cameraGranted = false;
        public boolean phoneStateGranted = false;

        public boolean isAllGranted() {
            return locationGranted
                    && storageGranted
                    && cameraGranted
                    && phoneStateGranted;
        }
    }

    /**
     * Shared by the four history slots, which tell cities apart by their tags.
     */
    View.OnClickListener historyClickListener = new RecentBrowseClickListener(this);

    /**
     * Permissions already held are marked granted and only the missing ones are requested; the
     * boolean passed to the dispatcher is true only below Android M.
     */
    public void requestPermissions() {
        String[] perm = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE};

        List<String> request = new ArrayList<>();

        for (String permission : Arrays.asList(perm)) {
            checkPermission(permission, request);
        }

        if (request.size() > 0) {
            PermissionsDispatcher.requestPermissions(this, PERMISSION_REQUEST_CODE, this,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? false : true),
                    request.toArray(new String[request.size()]));
        } else {
            onPermissionsReady();
        }
    }

    /**
     * hasPermissions is asked about a single permission at a time, so each one is sorted into the
     * request list or the granted flags.
     */
    private void checkPermission(String perm, List<String> request) {
        if (!PermissionUtils.hasPermissions((Context) getActivity(), new String[]{perm})) {
            request.add(perm);
        } else {
            setPermissionGranted(perm, true);
        }
    }

    /**
     * Pairs permissions[i] with grantResults[i]; the all-granted check below runs for any request
     * code, using flags possibly set earlier by checkPermission. E.g. location and storage held up
     * front plus camera and phone state granted now sets all four flags and triggers
     * onPermissionsReady; any flag still false shows the toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissions != null && permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        setPermissionGranted(permissions[i], true);
                    } else {
                        setPermissionGranted(permissions[i], false);
                    }
                }
            }
        }

        if (permissionState.isAllGranted()) {
            onPermissionsReady();

            if (permissionListener != null) {
                permissionListener.onPermissionReady();
            }
        } else {
            Toast.makeText(getActivity(), "相关权限没有开启", Toast.LENGTH_SHORT).show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Permissions other than the four requested are ignored, and a false result leaves its flag as
     * it was.
     */
    private void setPermissionGranted(String permission, boolean granted) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (granted) {
                    permissionState.locationGranted = true;
                }
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                if (granted) {
                    permissionState.storageGranted = true;
                }
                break;
            case Manifest.permission.CAMERA:
                if (granted) {
                    permissionState.cameraGranted = true;
                }
                break;
            case Manifest.permission.READ_PHONE_STATE:
                if (granted) {
                    permissionState.phoneStateGranted = true;
                }
                break;
        }
    }

    /**
     * Left empty; grant state is tracked in onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {

    }

    /**
     * Asks again at once through requestPermissionsAfterRationale; a null or empty list does
     * nothing.
     */
    @Override
    public void onShowRequestPermissionRationale(int requestCode, boolean msgId, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            PermissionsDispatcher.requestPermissionsAfterRationale(this, requestCode, permissions);
        }
    }

    @Override
    public void onPermissionsError(int requestCode, int[] grantResults, String errorMsg, String... permissions) {

    }

    /**
     * Replaces any earlier listener; null stops notifications, since the callback is skipped when
     * the field is null.
     */
    public void setPermissionStateChangeListener(PermissionStateChangeListener listener) {
        this.permissionListener = listener;
    }
}
