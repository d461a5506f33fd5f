/*
 * Gathers device and account details from the telephony service of the login config's application
 * and from cached business attributes. getDeviceInfo fills a JSON object with the user and client
 * ids, GSM cell data, fixed placeholder keys and the device id. The two getters return only the
 * device id or the subscriber id. Null or empty text is turned into "" through getUnNullString.
 */
package ctrip.business.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import gs.business.utils.CacheKeyEnum;
import ctrip.business.base.logical.BusinessController;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil {

	/**
	 * Returns "" for null or empty input, so callers receive an empty string instead of null.
	 */
	private static String getUnNullString(String str) {
		return StringUtil.emptyOrNull(str) ? "" : str;
	}

	public static JSONObject getDeviceInfo() {
		JSONObject sycdata = new JSONObject();
		String areaCode, baseStation, IMEI;
		try {
			sycdata.put("account",
					getUnNullString(BusinessController.getAttribute(CacheKeyEnum.user_id)));
			sycdata.put("clientID",
					getUnNullString(BusinessController.getAttribute(CacheKeyEnum.client_id)));
			sycdata.put("port", "");
			// IP
			sycdata.put("IP", "");
			TelephonyManager manager = (TelephonyManager) CTLoginConfig
					.getApplication().getSystemService(
							Context.TELEPHONY_SERVICE);
			int type = manager.getPhoneType();
			areaCode = "";
			baseStation = "";
			// Cell id and area code are filled only for GSM phones that report a cell location;
			// any other phone type, or a null location, leaves both as "".
			if (type == TelephonyManager.PHONE_TYPE_GSM) {
				GsmCellLocation location = (GsmCellLocation) manager
						.getCellLocation();
				if (location != null) {
					int cid = location.getCid();
					int lac = location.getLac();
					baseStation = cid + "";
					areaCode = lac + "";
				}
			}
			sycdata.put("areaCode", areaCode);// 基站区码
			sycdata.put("baseStation", baseStation);// 基站码
			// WiFiMac地址
			sycdata.put("wifiMac", "");
			sycdata.put("OS", "安卓");
			
			IMEI = manager.getDeviceId();
			// The IMEI key is left out entirely when the device id is null or empty, while every
			// earlier key is always written.
			if(!StringUtil.emptyOrNull(IMEI)){
				sycdata.put("IMEI", IMEI);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sycdata;
	}

	public static String getTelePhoneIMEI() {
		String result = "";
		TelephonyManager telManager = (TelephonyManager) CTLoginConfig
				.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager != null) {
			result = telManager.getDeviceId();
		}
		return getUnNullString(result);
	}

	public static String getTelePhoneIMSI() {
		String result = "";
		TelephonyManager telManager = (TelephonyManager) CTLoginConfig
				.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager != null) {
			result = telManager.getSubscriberId();
		}
		return getUnNullString(result);
	}

}
