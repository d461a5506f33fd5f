/*
 * Routes bus operation codes to app screens: doBusinessJob compares the code with fixed strings
 * and reads ids from the Bundle given as first parameter. Depending on the code, it opens a POI
 * detail page, a destination page, a city picker, the message centre, the user's note home page or
 * a web page built from an H5 path. Unmatched or empty codes do nothing, and the async and URL
 * methods do no work.
 */
package com.android.ctrip.gs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.citylist.GSCitySelectFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;
import com.android.ctrip.gs.ui.profile.message.MessageCenterView;

import gs.business.common.GSH5Url;
import gs.business.common.bus.BusinessBusObject;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import java.util.Locale;

/**
 * 接口路由类
 */
public class GSBusinessBusObject extends BusinessBusObject {

    public static final String WEB_VIEW_KEY = "GSApps/WebView";
    public static final String NOTE_LIST_KEY = "GSApps/NoteList";
    public static final String MESSAGE_CENTER_KEY = "GSApps/MessageCenterView";

    /**
     * Overwritten on every call with a non-empty code, and still referenced after the call
     * returns.
     */
    FragmentActivity activity;

    public GSBusinessBusObject(String lineCode) {
        super(lineCode);
    }

    @Override
    public Object doBusinessJob(Context context, String operationCode, Object... params) {
        // A null or empty code skips all routing, and the method returns null.
        if (!TextUtils.isEmpty(operationCode)) {
            // Callers must pass a FragmentActivity and a Bundle as the first parameter. Another
            // context type throws ClassCastException, and an empty params array throws
            // ArrayIndexOutOfBoundsException before any code is matched.
            activity = (FragmentActivity) context;
            Bundle bundle = (Bundle) params[0];
            if ("GSApps/GSStrategy".equals(operationCode)) {// gotoPoiDetail
                int poiId = bundle.getInt("KEY_BUSINESS_ID");
                String poiName = bundle.getString("KEY_NAME");
                int poiType = bundle.getInt("KEY_TYPE");
                GSPOIDetailFragment.openPoiDetail(activity, poiType, poiName, poiId);
            } else if ("GSApps/GSDest".equals(operationCode)) {// 跳转到目的地概览页
                int districtId = bundle.getInt("KEY_BUSINESS_ID");
                DestinationActivity.start(activity, districtId);
            } else if ("GSApps/GSStrategyDeilListH5".equals(operationCode)) {
                // The id is stored as a long and narrowed to int, so values beyond int range wrap.
                int NoteId = (int) bundle.getLong("KEY_ID");
                int poiId = bundle.getInt("KEY_BUSINESS_ID");
                int CountryId = bundle.getInt("KEY_DISTRICT_ID");
                int poiType = bundle.getInt("KEY_TYPE");
                // Only types 7 to 10 and 50 open a page, and any other type does nothing. Types 8
                // to 10 put poiId into the URL, while type 7 uses NoteId.
                if (poiType == 7) {
                    // 机票
                    String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/flight/detail-%d.html"), NoteId);
                    GSWebFragment.start(activity, url, "");
                } else if (poiType == 8) {
                    // 邮轮
                    String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/harbour/detail-%d.html"),
                            poiId);
                    GSWebFragment.start(activity, url, "");
                } else if (poiType == 9) {
                    // 火车
                    String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/train/detail-%d.html"),
                            poiId);
                    GSWebFragment.start(activity, url, "");
                } else if (poiType == 10) {
                    // 汽车
                    String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/bus/detail-%d.html"),
                            poiId);
                    GSWebFragment.start(activity, url, "");
                } else if (poiType == 50) {// 热销产品
                    // The country id comes first and the note id second; for example, CountryId 2
                    // and NoteId 15 give hotels/2/hotkey-detail/15.html.
                    String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/hotels/%d/hotkey-detail/%d.html"),
                            CountryId, NoteId);
                    GSWebFragment.start(activity, url, "");
                }
            } else if ("GSApps/GSStrategyDeilListRelated"
                    .equals(operationCode)) {
                /**
                 * KEY_DISTRICT_ID 目的地ID KEY_INDEX 文章ID KEY_SECTION_ID 节ID
                 **/
                int NoteId = bundle.getInt("KEY_INDEX");
                int SectionID = bundle.getInt("KEY_SECTION_ID");
                int CountryId = bundle.getInt("KEY_DISTRICT_ID");
                // For example, district 2, note 15 and section 3 give
                // guides/2/15.html?singlePage=1&contentid=3.
                String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/guides/%d/%d.html?singlePage=1&contentid=%d"),
                        CountryId, NoteId, SectionID);
                GSWebFragment.start(activity, url, "");
            } else if ("GSApps/CitySelect".equals(operationCode)) {
                // The caller's Bundle is changed in place and handed on, so the title and both
                // flags overwrite any values the caller stored under these keys.
                bundle.putString("KEY_NAME", "选择常居地");
                bundle.putBoolean("KEY_VALUE", false);
                bundle.putBoolean("KEY_CITY_MODEL", true);

                GSCitySelectFragment
                        .startCitySelectFromActivity(activity, bundle);
            } else if ("GSApps/OldTravelNote".equals(operationCode)) {
                // Unlike the other branches, this one accepts a null Bundle or a missing model,
                // and then does nothing.
                if (bundle != null) {
                    Result model = (Result) bundle.getSerializable("model");
                    if (model != null) {
                        String url = GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, (int) model.Id));
                        GSWebFragment.start(activity, url, "");
                    }
                }
            } else if (MESSAGE_CENTER_KEY.equals(operationCode)) { // 消息中心
                MessageCenterView.startWithLogin(activity);
            }
            else if (WEB_VIEW_KEY.equals(operationCode)) {
                String url = bundle.getString("KEY_URL");
                String title = bundle.getString("KEY_TITLE");
                url = url == null ? "" : url;
                title = title == null ? "" : title;
                GSWebFragment.start(activity, url, title);
            } else if (NOTE_LIST_KEY.equals(operationCode)) { // 我的游记
                // A logged-in user goes straight to the home page with their authentication.
                // Otherwise login starts with a LoginRedirectCallback holding this router.
                if (GSLoginManager.isLoggedIn()) {
                    // 我的游记入口
                    MyHomePage.start(activity, GSLoginManager.getUser().getAuthentication());
                } else {
                    GSLoginUtil.loginWithMember(activity, new LoginRedirectCallback(this));
                }
            }
        }

        return null;
    }

    /**
     * Asynchronous and URL jobs are not handled: these overrides do nothing or return null.
     */
    @Override
    public void doAsyncBusinessJob(Context context, String operationCode,
                                      AsyncCallResultListener listener, Object... params) {
    }

    @Override
    public Object doURLJob(Context context, String operationCode) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String operationCode,
                                 AsyncCallResultListener listener) {
    }

}
