/*
 * User-related calls exposed to page JavaScript as User_a. Each builds an org.json reply and
 * passes it to the fragment's callBridge, with the tag resolved by parseCallbackTagname.
 * getUserInfo chooses the member or non-member builder from the login session cache's status. Both
 * builders read the stored user from GSDBManager and return null on a JSON error. When nobody is
 * logged in, the login calls start a login flow on the UI thread, and their callbacks send the
 * reply later, only on success.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import ctrip.android.location.Coordinate;
import ctrip.android.location.LocationUtil;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;

import gs.business.common.GSDeviceHelper;
import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSUserEntity;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSDateHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端提供给H5的用户相关接口：
 * <p/>
 * 1、初始化设备基本数据及登录用户信息，并回传H5
 * 2、会员登录，并回传用户信息
 * 3、非会员登录，并回传用户信息
 * <p/>
 * java@native object User_a
 */
public class H5Plugin {

    public static final String INJECT_NAME = "User_a";

    public static final String TAG = H5Plugin.class.getCanonicalName();

    GSWebFragment webFragment;

    public H5Plugin(GSWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    /**
     * 根据登录状态获取用户信息
     */
    final JSONObject getUserInfo() {
        // Stays null when the session cache reports neither member nor non-member login, and
        // callers pass that null on to the page.
        JSONObject ret = null;
        if (CTLoginSessionCache.getInstance(GSContextHolder.context).getLoginStatus() == CTLoginConfig.LoginStatusEnum.MemberLogin) {
            ret = getLoginUserInfo();
        } else if (CTLoginSessionCache.getInstance(GSContextHolder.context).getLoginStatus() == CTLoginConfig.LoginStatusEnum.NonMemberLogin) {
            ret = getNonMemberLoginUserInfo();
        }
        return ret;
    }

    /**
     * 获取会员登录用户信息
     */
    private JSONObject getLoginUserInfo() {
        JSONObject ret = new JSONObject();
        // Expiry is one year from now in the Shanghai calendar. "timeout" holds it formatted with
        // format type 14, and "ExpiredTime" holds it as epoch milliseconds.
        Calendar nextYear = GSDateHelper.getShanghaiCalendar();
        nextYear.add(Calendar.YEAR, 1);
        String expiredTime = GSDateHelper.formatCalendarByType(nextYear, 14);
        try {
            GSUserEntity user = GSDBManager.getInstance().getUser();
            ret.put("timeout", expiredTime);
            ret.put("timeby", 1);
            JSONObject jsonData = new JSONObject();
            // With no stored user, the reply still has timeout, timeby and an empty "data" object.
            if (user != null) {
                jsonData.put("UserID", user.getUid());
                jsonData.put("Auth", user.getAuthentication());
                jsonData.put("BindMobile", user.getBindPhone());
                jsonData.put("UserName", user.getName());
                jsonData.put("Mobile", user.getPhone());
                jsonData.put("Address", user.getAddress());
                jsonData.put("Birthday", user.getBirthday());
                // Gender and VipGrade are sent as strings by concatenating them with "", whatever
                // their stored type.
                jsonData.put("Gender", "" + user.getGender());
                jsonData.put("PostCode", user.getPostCode());
                jsonData.put("VipGrade", "" + user.getVipGrade());
                jsonData.put("VipGradeRemark", user.getVipGradeRemark());
                jsonData.put("Email", user.getEmail());
                jsonData.put("ExpiredTime", "" + nextYear.getTimeInMillis());
                jsonData.put("IsNonUser", false);
                jsonData.put("LoginErrMsg", "登录成功");
            }
            ret.put("data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 获取非会员登录信息
     */
    private JSONObject getNonMemberLoginUserInfo() {
        JSONObject ret = new JSONObject();
        try {
            // Unlike the member path, the expiry here comes from CtripTime and DateUtil, still one
            // year ahead and in format type 14.
            Calendar curCal = CtripTime.getCurrentCalendar();
            curCal.add(Calendar.YEAR, 1);
            String expiredTime = DateUtil.getCalendarStrBySimpleDateFormat(curCal, 14);
            ret.put("timeout", expiredTime);
            ret.put("timeby", 1);//固定为1

            JSONObject jsonData = new JSONObject();
            // The data object is attached before it is filled. The fields put afterwards still
            // appear because the reply holds that same object.
            ret.put("data", jsonData);

            GSUserEntity user = GSDBManager.getInstance().getUser();
            if (user != null) {
                jsonData.put("UserID", user.getUid());
                jsonData.put("Auth", user.getAuthentication());
                jsonData.put("BindMobile", user.getBindPhone());
                jsonData.put("Mobile", user.getPhone());
                // A non-member reply carries only the ID, auth, the two phone fields and
                // IsNonUser=true, with no name, grade or expiry.
                jsonData.put("IsNonUser", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 回传设备基本数据，已登录时附带用户信息
     */
    @JavascriptInterface
    public void initMemberH5Info(String callbackTagName) {
        Log.i("chromium", "initMemberH5Info:   " + callbackTagName);
        JSONObject ret = new JSONObject();
        // For a logged-out user loginInfo stays null, and org.json's put with a null value removes
        // the key, so the reply has no "userInfo" key at all.
        JSONObject loginInfo = null;
        if (GSDBManager.getInstance().isLoggedIn()) {// 已经登录
            loginInfo = getUserInfo();
        }
        long timeStamp = GSDateHelper.getShanghaiCalendar().getTimeInMillis();
        try {
            String clientId = GSDeviceHelper.getClientId(GSContextHolder.context);
            ret.put("userInfo", loginInfo);
            ret.put("clientID", clientId);// 设备ID
            ret.put("timestamp", "" + timeStamp);
            ret.put("platform", "2");//2:android
            ret.put("device", Build.BRAND + "_" + Build.MODEL);//设备机型
            ret.put("osVersion", "Android_" + Build.VERSION.SDK_INT);//系统SDK版本号
            ret.put("appId", GSApplication.getInstance().getPackageName());//APP的包名
            ret.put("appVersion", GSDeviceHelper.getAppVersion(GSApplication.getInstance()));
            Coordinate coordinate = LocationUtil.getCachedCoordinate();
            // Location fields are present only when a cached coordinate exists.
            if (coordinate != null) {
                ret.put("latitude", "" + coordinate.latitude);
                ret.put("longitude", "" + coordinate.longitude);
            }
            DisplayMetrics dm = GSApplication.getInstance().getResources().getDisplayMetrics();
            ret.put("screenWidth", dm.widthPixels);
            ret.put("screenHeight", dm.heightPixels);
            ret.put("screenPxDensity", GSDeviceHelper.getScreenDensity());
            ret.put("deviceOSVersion", Build.VERSION.RELEASE);//设备操作系统版本号
            ret.put("networkStatus", NetworkUtil2.getNetworkGeneration());//网络类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webFragment.callBridge(webFragment.parseCallbackTagname(callbackTagName), ret);
    }

    /**
     * 会员登录，已登录时直接回传用户信息
     */
    @JavascriptInterface
    public void memberLogin(String callbackTagName) {
        // An existing login is answered at once. Otherwise the login screen is started on the UI
        // thread, and the page gets a reply only if login returns RESULT_OK.
        if (GSDBManager.getInstance().isLoggedIn()) {// 已经登录
            webFragment.callBridge(webFragment.parseCallbackTagname(callbackTagName), getUserInfo());
        } else {
            webFragment.getActivity().runOnUiThread(new MemberLoginTask(this, callbackTagName));
        }
    }

    @JavascriptInterface
    public void nonMemberLogin(String callbackTagName) {
        // Works like memberLogin but with the non-member flow, whose callback does not reload the
        // page.
        if (GSDBManager.getInstance().isLoggedIn()) {// 已经登录
            webFragment.callBridge(webFragment.parseCallbackTagname(callbackTagName), getUserInfo());
        } else {
            webFragment.getActivity().runOnUiThread(new NonMemberLoginTask(this, callbackTagName));
        }
    }

}
