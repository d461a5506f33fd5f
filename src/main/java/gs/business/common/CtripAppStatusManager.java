/*
 * Collects device, network, location, user and install-channel details into maps and JSON.
 * getBaseStatus gathers the client id plus MAC and IMEI from system services. getStatusAttributes
 * extends that same map with time, user, build, screen, network and location fields, and its
 * result is what CtripActionLogUtil installs as the agent's global variables. buildDeviceInfoJson
 * assembles a separate JSON string from DeviceInfoUtil, Build, the BusinessCommonParameter statics
 * and getAppListJson. Every call reads current values; nothing here is cached.
 */
package gs.business.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ctrip.android.location.CTCountryType;
import ctrip.android.location.CityModel;
import ctrip.android.location.Coordinate;
import ctrip.android.location.LocationUtil;
import gs.business.utils.CacheKeyEnum;
import ctrip.business.base.logical.BusinessController;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.view.manager.CtripLoginManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.NetworkStateUtil;

import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSUserEntity;
import gs.business.utils.DeviceInfoUtil;
import gs.business.utils.GSContextHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtripAppStatusManager {

    public static HashMap<String, Object> getBaseStatus() {
        // Read from BusinessController's attribute store; buildDeviceInfoJson sends the same value
        // as ClientID.
        String clientId = BusinessController.getAttribute(CacheKeyEnum.client_id);
        String mac = "";
        WifiManager wm = (WifiManager) FoundationContextHolder.context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            try {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null && wi.getMacAddress() != null) {
                    // Colons are removed, so a colon-separated MAC becomes its twelve hex digits;
                    // any exception in the Wi-Fi lookup leaves it empty.
                    mac = wi.getMacAddress().replace(":", "");
                }
            } catch (Exception e) {
                //ignore WiFi recive exception
            }
        }

        String imei = "";
        // Only SecurityException is caught, so a missing permission leaves imei empty; a null from
        // getDeviceId is stored as is.
        try {
            TelephonyManager tm = (TelephonyManager) FoundationContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Always sent as an empty string.
        String idfa = "";

        HashMap<String, Object> status = new HashMap<String, Object>();
        status.put("clientcode", clientId);
        status.put("idfa", idfa);
        status.put("mac", mac);
        status.put("imei", imei);
        status.put("isWechatWakeUp", CtripLoginManager.isWechatWakeUp());
        return status;
    }

    public static HashMap<String, Object> getStatusAttributes(Context context) {
        // The extra fields below go into the same map that getBaseStatus returned.
        HashMap<String, Object> status = getBaseStatus();
        if (status == null) {
            status = new HashMap<String, Object>();
        }
        // Formats the time from DateUtil's current calendar as yyyy-MM-dd HH:mm:ss in the default
        // time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(DateUtil.getCurrentCalendar().getTimeInMillis()));
        status.put("logtime", time);
        GSUserEntity userEntity = GSDBManager.getInstance().getUser();
        // Put as the integer 32, while buildDeviceInfoJson sends
        // BusinessCommonParameter.SYSTEM_CODE, a string.
        status.put("systemCode", 32);
        // An empty string when no user is stored.
        status.put("UID", userEntity != null ? userEntity.getUid() : "");
        status.put("appVersion", GSDeviceHelper.getAppVersion(context));
        //移动端的一些状态
        status.put("os", "Android");
        status.put("osVersion", Build.VERSION.RELEASE);
        status.put("deviceType", Build.MODEL);
        status.put("deviceName", Build.USER);

        status.put("imsi", DeviceInfoUtil.getImsi());

        status.put("androidID", DeviceInfoUtil.getAndroidId());

        status.put("serialNum", DeviceInfoUtil.getSerialNumber());

        // Emulator keys appear only for emulators; on other devices isEmulator is absent rather
        // than false.
        if (DeviceInfoUtil.isEmulator()) {
            status.put("isEmulator", true);
            status.put("emulatorInfo", DeviceInfoUtil.getEmulatorInfo());
        }
        // Recorded only when exactly two values come back, read as width then height.
        int[] screen = DeviceInfoUtil.getScreenSize(GSContextHolder.context.getResources().getDisplayMetrics());
        if (screen != null && screen.length == 2) {
            status.put("screenWidth", screen[0]);
            status.put("screenHeight", screen[1]);
        }

        //预装渠道信息 来自 ctripPreInstalledInfo.dat
        status.put("preSourceId", getPreSourceId());
        status.put("networkType", NetworkStateUtil.getNetworkType());
        status.put("carrier", NetworkStateUtil.getOperatorName());

        // Latitude and longitude are left out entirely when no coordinate is available.
        Coordinate coordinate = LocationUtil.getCoordinate();
        if (coordinate != null) {
            status.put("lat", coordinate.latitude);
            status.put("long", coordinate.longitude);
        }
        CityModel cityModel = LocationUtil.getCityModel();
        if (cityModel != null) {
            ArrayList<CityModel.City> city = cityModel.cityList;
            // Only the first city is used; an empty list leaves city to the Unknown fallback
            // below.
            if (city.size() > 0) {
                status.put("city", city.get(0).cityName);
            }

            if (cityModel.countryName != null) {
                status.put("countryName", cityModel.countryName);
            }
        }

        // These run after the location block, so city and countryName are always present, set to
        // Unknown when location supplied none.
        if (!status.containsKey("city")) {
            status.put("city", "Unknown");
        }
        if (!status.containsKey("countryName")) {
            status.put("countryName", "Unknown");
        }

        CTCountryType countryType = LocationUtil.getCountryType();
        // Gives 0 for domestic, 1 for overseas and 2 otherwise; a null country type would throw
        // NullPointerException on this switch.
        switch (countryType) {
            case Domestic:
                status.put("countryType", 0);
                break;
            case OVERSEA:
                status.put("countryType", 1);
                break;
            default: //Unknow
                status.put("countryType", 2);
                break;
        }
        return status;
    }

    public enum CTNotificationType {
        CTNotificationTypeSystem, CTNotificationTypePromotion
    }

    private static String getPreSourceId() {
        if (TextUtils.isEmpty("")) {
            // Tries the paths in list order; a missing, empty or unparsable file moves on to the
            // next path.
            List<String> preinstalledArray = new ArrayList<String>();
            preinstalledArray.add("/System/delapp/ctripPreInstalledInfo.dat");
            preinstalledArray.add("/system/etc/appchannel/ctripPreInstalledInfo.dat");
            preinstalledArray.add("/system/etc/ctripPreInstalledInfo.dat");
            preinstalledArray.add("/system/lib/libctripPreInstalledInfo.so");
            for (String preInstalledFile : preinstalledArray) {
                File dataFile = new File(preInstalledFile);
                if (dataFile.exists()) {
                    String dataString = FileUtil.readFile(preInstalledFile);
                    if (!TextUtils.isEmpty(dataString)) {
                        try {
                            JSONObject dataMap = new JSONObject(dataString);
                            if (dataMap != null) {
                                // The first file that parses returns here, so one without SourceID
                                // yields an empty string without trying later paths.
                                return dataMap.optString("SourceID", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Empty when no path yields a parsed file.
        return "";
    }

    /**
     * Returns the JSON as a string; a missing package entry or a JSON error propagates as the
     * declared Exception.
     */
    public static String buildDeviceInfoJson() throws Exception {
        JSONObject deviceJson = new JSONObject();
        deviceJson.put("OpenUUID", "");
        deviceJson.put("IMEI", DeviceInfoUtil.getImei());
        deviceJson.put("IMSI", DeviceInfoUtil.getImsi());
        deviceJson.put("MAC", DeviceInfoUtil.getMacAddress());
        deviceJson.put("Vendor", Build.BRAND);
        deviceJson.put("OS", Build.BRAND);
        deviceJson.put("OSVersion", Build.VERSION.RELEASE);
        deviceJson.put("DeviceType", Build.MODEL);
        deviceJson.put("DeviceName", Build.USER);
        JSONObject screenJson = new JSONObject();
        // ScreenDisplay is always added, but holds no keys when the size is unavailable.
        int[] screen = DeviceInfoUtil.getScreenSize(GSContextHolder.context.getResources().getDisplayMetrics());
        if (screen != null && screen.length == 2) {
            screenJson.put("ScreenWidth", screen[0]);
            screenJson.put("ScreenHeight", screen[1]);
        }
        deviceJson.put("ScreenDisplay", screenJson);
        deviceJson.put("IDFA", "");
        deviceJson.put("NetworkType", NetworkStateUtil.getNetworkType());
        deviceJson.put("CarrierName", NetworkStateUtil.getOperatorName());
        deviceJson.put("ClientID", BusinessController.getAttribute(CacheKeyEnum.client_id));
        deviceJson.put("DeviceToken", "");
        // These come from BusinessCommonParameter's mutable statics, so they reflect any
        // reassignment made before this call.
        deviceJson.put("SourceID", BusinessCommonParameter.SOURCE_ID);
        deviceJson.put("SystemCode", BusinessCommonParameter.SYSTEM_CODE);
        deviceJson.put("ClientVersion", BusinessCommonParameter.CLIENT_VERSION);
        deviceJson.put("AppVersion", FoundationContextHolder.context.getPackageManager().getPackageInfo(
                FoundationContextHolder.context.getPackageName(), 0).versionName);
        deviceJson.put("IsRoot", DeviceInfoUtil.isRoot());
        deviceJson.put("RomVersion", DeviceInfoUtil.getRomVersion());
        deviceJson.put("AndroidID", Settings.Secure.getString(FoundationContextHolder.context
                .getContentResolver(), Settings.Secure.ANDROID_ID));

        JSONArray appList = getAppListJson();
        LogUtil.d("appList", appList.toString());
        // Applist is added only when the listing succeeded.
        if (appList != null) {
            deviceJson.put("Applist", appList);
        }
        return deviceJson.toString();
    }

    /**
     * Builds one object with pkg and name per app, in the order DeviceInfoUtil returns them; any
     * exception yields null and drops the entries already built.
     */
    public static JSONArray getAppListJson() {
        JSONArray array;
        try {
            List<DeviceInfoUtil.AppInfo> appInfoL = DeviceInfoUtil.getAppList(FoundationContextHolder.context);

            array = new JSONArray();
            JSONObject jsonObject;
            for (DeviceInfoUtil.AppInfo ri : appInfoL) {
                jsonObject = new JSONObject();
                jsonObject.put("pkg", ri.packageName);
                jsonObject.put("name", ri.appName);
                array.put(jsonObject);
                // Logs the whole array built so far on every iteration.
                LogUtil.d("getJsonAppList", array.toString());
            }
        } catch (Exception e) {
            array = null;
        }
        return array;
    }
}
