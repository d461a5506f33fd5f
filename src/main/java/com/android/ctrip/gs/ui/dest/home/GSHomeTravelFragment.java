/*
 * Shows a destination page for one district. startWithDistrict packs a GSHomeModel into the
 * arguments. onCreateView binds the views and, when the NEW flag is set, sends the district
 * request through GSApiManager; onHomeLoaded and showCity then render the result. showCity
 * switches between a country layout and a city layout, each inflated once from its ViewStub, fills
 * the header and section lists, and sends a second request for country pages. onActivityResult
 * handles request 10001 by swapping homeModel and reloading through GSHomeController, while the
 * retained instance has its views rebound each time onCreateView runs.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;
import com.android.ctrip.gs.ui.dest.home.view.GSDekaronView;
import com.android.ctrip.gs.ui.dest.home.view.GSGridList;
import com.android.ctrip.gs.ui.dest.home.view.GSImageTipsList;
import com.android.ctrip.gs.ui.widget.GSWikiItem;
import com.umeng.analytics.MobclickAgent;

import gs.business.common.CtripActionLogUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.common.Tick;
import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.CountryHomePageRequestModel;
import gs.business.model.api.model.GSGuideInfo;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelRequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.GSTitleView;

import java.util.ArrayList;
import java.util.HashMap;

public class GSHomeTravelFragment extends GSBaseFragment {

  /**
   * True after showCity rendered a country-template district, false after it rendered a city.
   */
  boolean isCountry = false;

  ViewStub cityStub;
  ViewStub countryStub;

  View countryView;
  View cityView;

  /**
   * A ViewStub can be inflated only once. These flags record that, so later showCity calls just
   * make the existing view visible.
   */
  boolean countryInflated;
  boolean cityInflated;

  /**
   * Last model rendered by showCity. homeModel is instead the district that was requested, from
   * the arguments or from onActivityResult.
   */
  GSTravelCityModel cityModel;
  GSImageView coverImage;
  TextView destNameText;
  TextView destEnameText;
  TextView addrText;
  TextView mapText;

  GSTitleView titleView;
  RelativeLayout extraLayout;

  GSDekaronView dekaronList;

  View countryHighLight;
  View countryDiscountItem;

  View playPoint;

  GSGridList sightList;
  GSGridList foodList;
  GSGridList shoppingList;
  GSGridList destList;
  GSImageTipsList hotelList;

  TextView sightNum;
  TextView foodNum;
  TextView hotelNum;
  TextView funnyNum;

  LinearLayout sightPoint;
  LinearLayout foodPoint;
  LinearLayout hotelPoint;
  LinearLayout funnyPoint;

  TextView wikiName;
  TextView wikiNum;
  /**
   * 指南主item
   */
  GSWikiItem wikiItem;

  /**
   * 指南RelativeLayout
   */
  RelativeLayout wikiLayout;

  /**
   * 城市信息RelativeLayout
   */
  RelativeLayout cityInfoLayout;

  LinearLayout destCityPager;

  GSFrameLayout4Loading loadingLayout;
  /**
   * The requested district. Its id also decides which map listener showCity installs.
   */
  GSHomeModel homeModel;

  /**
   * One listener instance is shared by the point layouts and by the section buttons of both
   * layouts.
   */
  View.OnClickListener clickListener = new HomeTravelClickListener(this);

  /**
   * 10 dp in pixels, computed once when the class is loaded.
   */
  public static int defaultMargin = GSDeviceHelper.dipToPixel(10.0F);

  /**
   * Uses the cached model for the id if one exists; otherwise it builds a minimal one with the
   * given name and an empty English name. NEW=true makes onCreateView request the page.
   */
  public static void startWithDistrict(Activity act, Long districtId, String districtName) {
    GSHomeModel model = GSHomeModel.getHomeModelById(districtId);
    if (model == null) {
      model = new GSHomeModel();
      model.setmDistrictId(districtId);
      model.setmDistrictName(districtName);
      model.setmDistrictEName("");
    }
    Bundle data = new Bundle();
    data.putSerializable("CITY", model);
    data.putBoolean("NEW", true);
    GSCommonActivity.start(act, GSHomeTravelFragment.class, data);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.gs_fragment_home_travel, container, false);
    bindViews(view);
    Bundle data = getArguments();
    // Arguments are required: homeModel is read unconditionally and dereferenced below when NEW is
    // set.
    homeModel = (GSHomeModel) data.get("CITY");
    loadingLayout.showLoadingView();
    // Without NEW, only the loading view is shown and nothing here starts a request.
    if (data.containsKey("NEW") && data.getBoolean("NEW")) {
      loadingLayout.showLoadingView();
      GetDistrictHomePageInfoInTravelRequestModel request = new GetDistrictHomePageInfoInTravelRequestModel();
      request.DistrictId = homeModel.getmDistrictId();

      // When the page is started for a district, the default header is hidden and the title bar
      // shows the district name.
      view.findViewById(R.id.title_home).setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
      titleView.setTitle(homeModel.getmDistrictName());

      loadHomePage(getActivity(), request);
      // The header shows the known names right away, before the response arrives; showCity
      // overwrites them later.
      destNameText.setText(homeModel.getmDistrictName());
      destEnameText.setText(homeModel.getmDistrictEName());
      addrText.setText("");
    }
    return view;
  }

  @Override
  public void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    // The instance and fields such as homeModel and cityModel survive configuration changes, but
    // the views are recreated and rebound in onCreateView.
    setRetainInstance(true);
  }

  /**
   * Looks up every field by id and wires the click listeners. The title's right button starts
   * invisible and dekaronList stays hidden.
   */
  public void bindViews(View parent) {
    coverImage = (GSImageView) parent.findViewById(R.id.img_cover);

    destNameText = (TextView) parent.findViewById(R.id.title_dest_name);
    destEnameText = (TextView) parent.findViewById(R.id.title_dest_ename);
    addrText = (TextView) parent.findViewById(R.id.title_u_addr);
    playPoint = parent.findViewById(R.id.playpoint);
    titleView = (GSTitleView) parent.findViewById(R.id.title_from);
    titleView.getRightView().setVisibility(View.INVISIBLE);
    mapText = (TextView) parent.findViewById(R.id.title_u_map);

    sightList = (GSGridList) parent.findViewById(R.id.sightlist);
    foodList = (GSGridList) parent.findViewById(R.id.foodlist);
    shoppingList = (GSGridList) parent.findViewById(R.id.shoppinglist);
    hotelList = (GSImageTipsList) parent.findViewById(R.id.hotellist);
    destList = (GSGridList) parent.findViewById(R.id.destlist);

    sightNum = (TextView) parent.findViewById(R.id.sight_num);
    foodNum = (TextView) parent.findViewById(R.id.food_num);
    hotelNum = (TextView) parent.findViewById(R.id.hotel_num);
    funnyNum = (TextView) parent.findViewById(R.id.funny_num);

    sightPoint = (LinearLayout) parent.findViewById(R.id.sight_point);
    foodPoint = (LinearLayout) parent.findViewById(R.id.food_point);
    hotelPoint = (LinearLayout) parent.findViewById(R.id.hotel_point);
    funnyPoint = (LinearLayout) parent.findViewById(R.id.funny_point);

    cityInfoLayout = (RelativeLayout) parent.findViewById(R.id.cityinfo_layout);
    wikiLayout = (RelativeLayout) parent.findViewById(R.id.wikilayout);
    wikiItem = (GSWikiItem) parent.findViewById(R.id.wikiInfo);
    wikiName = (TextView) parent.findViewById(R.id.wikiname);
    wikiNum = (TextView) parent.findViewById(R.id.wikinum);
    destCityPager = (LinearLayout) parent.findViewById(R.id.dest_city_pager);

    cityStub = (ViewStub) parent.findViewById(R.id.city_stub);
    countryStub = (ViewStub) parent.findViewById(R.id.country_stub);
    // Each call works on a new view hierarchy, so the flags are reset here. Keeping old true
    // values would skip inflating the new stubs and leave countryView and cityView pointing into
    // the old hierarchy.
    countryInflated = false;
    cityInflated = false;

    countryHighLight = parent.findViewById(R.id.country_high_light);
    countryDiscountItem = parent.findViewById(R.id.country_discount_item);

    cityInfoLayout.setOnClickListener(new CitySelectClickListener(this));
    loadingLayout = (GSFrameLayout4Loading) parent.findViewById(R.id.loadLayout);
    loadingLayout.setRefreshListener(new HomeReloadClickListener(this));
    dekaronList = (GSDekaronView) parent.findViewById(R.id.dekaronlist);
    sightPoint.setOnClickListener(clickListener);
    foodPoint.setOnClickListener(clickListener);
    hotelPoint.setOnClickListener(clickListener);
    funnyPoint.setOnClickListener(clickListener);
    dekaronList.setVisibility(View.GONE);
  }

  /**
   * Clears GSHomeController.shouldReload before sending the request; DistrictHomeCallback receives
   * this fragment and the context.
   */
  void loadHomePage(Context context, GetDistrictHomePageInfoInTravelRequestModel model) {
    GSHomeController.shouldReload = false;
    GSApiManager.getInstance().getDistrictHomePageInfoInTravel(model,
        new DistrictHomeCallback(this, context));
  }

  /**
   * Null means the load failed, and the exception view is shown. A model that is not a
   * GSTravelCityModel only clears the masks and renders nothing.
   */
  public void onHomeLoaded(GSHomeModel model, Context context) {
    loadingLayout.hideLoadingView();
    if (model == null) {
      loadingLayout.showExceptionView();
    } else {
      loadingLayout.hideAllMask();
      if (model instanceof GSTravelCityModel) {
        showCity((GSTravelCityModel) model);
      }
    }
  }

  /**
   * Fills the header and counts first, then the template branch, then the guide, the sub-districts
   * and the four item sections, each hidden when its list is empty. The country request is sent
   * mid-way, after the sight list is bound.
   */
  private void showCity(GSTravelCityModel model) {
    coverImage.displayUrl(model.getCoverImage());
    cityModel = model;
    destNameText.setText(model.getmDistrictName());
    destEnameText.setText(model.getmDistrictEName());
    sightNum.setText(String.valueOf(model.getSightPOINum()));
    foodNum.setText(String.valueOf(model.getFoodPOINum()));
    hotelNum.setText(String.valueOf(model.getShoppingPOINum()));
    funnyNum.setText(String.valueOf(model.getFunnyPOINum()));

    // Records the district as viewed each time it is rendered.
    GSHomeModel.saveViewedCity((int) model.mDistrictId, model.mDistrictName, model.mDistrictEName,
        model.ismIsChina());

    // The country template hides the city pager, the play point and the title's right button, and
    // wires two buttons. The city branch shows those and wires four.
    if (model.isIsNationTemplet()) {
      PageCode = "Country";
      isCountry = true;
      destCityPager.setVisibility(View.GONE);
      playPoint.setVisibility(View.GONE);
      // Inflates on first use and afterwards only shows the existing view, since a ViewStub cannot
      // be inflated twice.
      if (!countryInflated) {
        countryView = countryStub.inflate();
        countryInflated = true;
      } else {
        countryView.setVisibility(View.VISIBLE);
      }
      countryView.findViewById(R.id.travels_view).setOnClickListener(clickListener);
      countryView.findViewById(R.id.trip_view).setOnClickListener(clickListener);

      destList.setVisibility(View.VISIBLE);

      titleView.getRightView().setVisibility(View.GONE);

      // Page tracking uses the PageCode set just above, so country and city pages report under
      // different names.
      MobclickAgent.onPageStart(PageCode);
      if (!TextUtils.isEmpty(PageCode)) {
        Tick.begin("GSHomeTravelFragment_onResume");
        HashMap<String, Object> map = new HashMap<String, Object>();
        CtripActionLogUtil.logPageView(PageCode, map);
        Tick.end();
      }
    } else {
      PageCode = "Destination";
      isCountry = false;

      destCityPager.setVisibility(View.VISIBLE);
      playPoint.setVisibility(View.VISIBLE);

      titleView.getRightView().setVisibility(View.VISIBLE);

      if (!cityInflated) {
        cityView = cityStub.inflate();
        cityInflated = true;
      } else {
        cityView.setVisibility(View.VISIBLE);
      }

      cityView.findViewById(R.id.travels_view).setOnClickListener(clickListener);
      cityView.findViewById(R.id.trip_view).setOnClickListener(clickListener);
      cityView.findViewById(R.id.guide_view).setOnClickListener(clickListener);
      cityView.findViewById(R.id.shopping_view).setOnClickListener(clickListener);

      MobclickAgent.onPageStart(PageCode);
      if (!TextUtils.isEmpty(PageCode)) {
        Tick.begin("GSHomeTravelFragment_onResume");
        HashMap<String, Object> map = new HashMap<String, Object>();
        CtripActionLogUtil.logPageView(PageCode, map);
        Tick.end();
      }
    }
    showGuide(model);
    showSubDistricts(model);
    if (model.getLocalSightList().size() == 0) {
      sightList.setVisibility(View.GONE);
    } else {
      sightList.setVisibility(View.VISIBLE);
      sightList.bindImageItems("热门景点", model.getLocalSightList(), new MoreSightClickListener(this),
          new HotSightItemClickListener(this));
    }
    // Countries trigger a second request: the loading view goes up again and CountryHomeCallback
    // is given the model.
    if (model.isIsNationTemplet()) {
      loadingLayout.showLoadingView();
      CountryHomePageRequestModel requestModel = new CountryHomePageRequestModel();
      requestModel.CountryId = model.getmDistrictId();
      GSApiManager.getInstance().getCountryHomePage(requestModel,
          new CountryHomeCallback(this, getActivity(), model));
    }
    if (model.getLocalFoodList().size() == 0) {
      foodList.setVisibility(View.GONE);
    } else {
      foodList.setVisibility(View.VISIBLE);
      foodList.bindImageItems("地道美味", model.getLocalFoodList(), new MoreFoodClickListener(this),
          new TravelFoodClickListener(this));
    }
    if (model.getLocalShoppingList().size() == 0) {
      shoppingList.setVisibility(View.GONE);
    } else {
      shoppingList.setVisibility(View.VISIBLE);
      shoppingList.bindImageItems("当地特产", model.getLocalShoppingList(), new TravelMoreClickListener(
          this),
          new SpecialtyItemClickListener(this));
    }
    if (model.getLocalHotels().size() == 0) {
      hotelList.setVisibility(View.GONE);
    } else {
      hotelList.setVisibility(View.VISIBLE);
      hotelList.setData("口碑酒店", model.getLocalHotels(), new HotelMoreClickListener(this, model),
          new HotelItemClickListener(this));
    }

    // Compares the requested district, not the rendered model, with the located district. A match
    // installs the map listener with the model; otherwise the before-travel map listener is used.
    if (homeModel.mDistrictId == CTLocatManager.getDistrictId()) {
      titleView.setRightClickListener(new TravelMapClickListener(this, model));
    } else {
      titleView.setRightClickListener(new TravelBeforeMapClickListener(this));
    }

  }

  /**
   * Uses only the first guide entry. Its name plus a fixed suffix labels the section, and the
   * count text is hidden.
   */
  final void showGuide(GSTravelCityModel model) {
    if (model.getGsGuideInfo().size() == 0) {
      wikiLayout.setVisibility(View.GONE);
    } else {
      wikiLayout.setVisibility(View.VISIBLE);
      wikiItem.setCnName(model.getGsGuideInfo().get(0).Name);
      wikiItem.setEnName(model.getGsGuideInfo().get(0).NameEn);
      wikiItem.setCoverUrl(model.getGsGuideInfo().get(0).ImageUrl);
      wikiName.setText(model.getGsGuideInfo().get(0).Name + "口袋攻略");
      wikiNum.setVisibility(View.INVISIBLE);
      wikiItem.setOnClickListener(new StrategyClickListener(this, model));
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 更新城市之后需要刷新
    if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null) {
      Long cityid = data.getLongExtra("KEY_DISTRICT_ID", 0L);
      // The home type is resolved before the cached model is looked up. If no model is cached, the
      // result is ignored and the page is left unchanged.
      GSHomeModel.HomeType type = GSHomeController.resolveHomeType(cityid);
      GSHomeModel picked = GSHomeModel.getHomeModelById(cityid);
      if (picked == null) {
        return;
      }
      homeModel = picked;
      destNameText.setText(homeModel.getmDistrictName());
      destEnameText.setText(homeModel.getmDistrictEName());
      addrText.setText("");
      // Stores the new id as the last chosen city.
      GSPreferencesHelper.getInstance(getActivity()).putLong("sp_local_home_last_city",
          Long.valueOf(homeModel.getmDistrictId()));
      loadingLayout.showLoadingView();
      // Only the LONGLIVE type passes true to loadHome; every other type passes false.
      if (type != GSHomeModel.HomeType.LONGLIVE) {
        GSHomeController.loadHome(this.getActivity(), cityid.longValue(), false);
      } else {
        GSHomeController.loadHome(this.getActivity(), cityid.longValue(), true);
      }
    }
  }

  /**
   * An empty list hides the section; a longer list is cut to nine entries before binding.
   */
  final void showSubDistricts(GSTravelCityModel model) {
    if (model.getSubDistrictList().size() == 0) {
      destList.setVisibility(View.GONE);
    } else {
      ArrayList subdistricts = model.getSubDistrictList();
      if (subdistricts.size() > 9) {
        // keep only the first nine entries
        for (int i = subdistricts.size() - 1; i >= 9; i--) {
          // Removes from the end backwards, so the lower indexes do not shift: with 12 entries it
          // removes indexes 11, 10 and 9, leaving 0 to 8.
          subdistricts.remove(i);
        }
      }
      destList.bindDistricts(model.mDistrictName + "热门目的地", subdistricts, new HotDestMoreClickListener(this,
          model), new HotDestItemClickListener(this));
    }
  }
}
