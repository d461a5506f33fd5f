/*
 * Holds static login configuration, shared keys and device-identity helpers. The application
 * Context must be set through setApplication before any helper that reads it. The OPTION_ and
 * LOGIN_STATUS_FLAG strings are the keys used by CTLoginSessionCache and CTLoginSharePrefs. The
 * client ID is looked up in the session cache, then in preferences, then falls back to
 * __defaultClientID. saveClientID writes to both stores. LoginStatusEnum lists the states the
 * session cache stores under LOGIN_STATUS_FLAG.
 */
package ctrip.business.login.config;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.cache.CTLoginSharePrefs;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

public class CTLoginConfig {
	/**
	 * Null until setApplication runs; getWifiInfo and getMobileUUID call methods on it directly.
	 */
	private static Context mContext;
	/**
	 * 是否检查网络
	 * **/
	public final static boolean IS_CHECK_NETWORK = false; 
	public final static String OPTTON_CLIENT_ID_CREATE="CLIENT_ID_CREATE";
	public final static String OPTION_USERMODEL_CACHE="OPTION_USERMODEL_CACHE";
	public final static String OPTION_IS_AUTO_LOGIN="IS_AUTO_LOGIN";
	public final static String OPTION_USER_ID="USER_ID";
    public final static String OPTION_USER_PWD="USER_PWD";
    public final static String LOGIN_STATUS_FLAG="LOGIN_STATUS_FLAG";
    public final static String OPTION_CLIENT_ID="CLIENT_ID";
    public final static String __defaultClientID="00000000000000000000";
    public static final String SERVER_IP_DNS="app-gateway.example"; //长连接域名。
    
    public final static String MAIN_PRODUCT_IP="203.0.113.1"; //主要是短连接IP。
    public static int    MAIN_PRODUCT_PORT=443; //主要是短连接port。
    
    public final static String MAIN_IP_SPECIAL_PRODUCT="203.0.113.2";//长连接IP。
    public final static int	   MAIN_PORT_SPECIAL_PRODUCT= 443;
    
    public static String MAIN_IP_DEV="10.2.24.24";//调试IP
    public static int    MAIN_PORT_DEV=443; //调试port
    
    public final static String APPVERSION="604.000";
    public final static String SYSTEMCODE = "32";
    public static String SOURCEID = "8892";
    public final static String LANGUAGE = "01";//语言。
    public static int shortHotPort=995;
    public static int longConnectPort=443;
    
    /**
     * 判断是新版本的ClientID还是旧版本的ClientID。
     * @param clientID 客户端ID。
     * @return 是否为新版本的ClientID。
     */
    private static boolean isNewVersionClientID(String clientID) {
            // The tenth character (index 9) decides: anything but '0' marks a new-style ID. For
            // example, "1234567890ABCDEFGHIJ" has '0' at index 9, so it is old. A non-empty ID
            // shorter than 10 characters makes substring throw.
            boolean isNew = false;
            if (!StringUtil.emptyOrNull(clientID)) {
                    String new_old = clientID.substring(9, 10);
                    if (!new_old.equals("0")) {
                            isNew = true;
                    }
            }
            return isNew;
    }

    /**
     * 获取手机ClientID。
     * @return 有TelephonyManager时返回设备ID，否则返回 wifiMac。
     */
    public static String creatClientIDFromClient() {
            // Uses the telephony device ID when that service is available, otherwise the
            // colon-free Wi-Fi MAC.
            TelephonyManager manager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String clientID = null;
            if (manager != null) {
                    clientID = manager.getDeviceId();
            } else {
                    clientID = getWifiInfo();
            }
            return clientID;
    }

    public static void saveClientID(String clientID) {
            // Empty IDs and IDs shorter than 20 characters are ignored, so a 15-character ID is
            // never saved. Saving the value already in preferences causes no writes.
            if (!StringUtil.emptyOrNull(clientID) && clientID.length() >= 20) {
                    String oldClientID = CTLoginSharePrefs.getInstance(getApplication()).getClientID();

                    if (!oldClientID.equals(clientID)) {
                            CTLoginSessionCache.getInstance(getApplication()).put(OPTION_CLIENT_ID, clientID);
                            CTLoginSharePrefs.getInstance(getApplication()).setClientID(clientID);
                    }

            }
    }

    public static String getClientID() {
            // Lookup order is session cache, then preferences, then the default. A hit in
            // preferences is copied into the session so the next call skips the disk; the default
            // is never cached.
            String clientID = (String) CTLoginSessionCache.getInstance(getApplication()).get(OPTION_CLIENT_ID);
            if (StringUtil.emptyOrNull(clientID)) {
                    clientID = CTLoginSharePrefs.getInstance(getApplication()).getClientID();
                    if (!StringUtil.emptyOrNull(clientID)) {
                            CTLoginSessionCache.getInstance(getApplication()).put(OPTION_CLIENT_ID, clientID);
                    } else {
                            //缓存中无，使用默认clientID
                            clientID = __defaultClientID;
                    }

            }
            return clientID;
    }
    
    public static Context getApplication(){
    	return mContext;
    }

    public static void setApplication(Context context){
    	mContext = context;
    }
    
    /** 获取手机Mac地址*/
    public static String getWifiInfo() {
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                    WifiInfo wifiInfo = wifi.getConnectionInfo();
                    if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
                            // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
                            // An empty string is returned when the service, the connection info or
                            // the address is missing.
                            return wifiInfo.getMacAddress().replace(":", "");
                    }
            }
            return "";
    }
    
    public static String getMobileUUID() {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The MAC and the device ID are concatenated and capped at 64 characters. A
            // 12-character MAC plus a 15-digit device ID gives 27 characters and is left as is.
            String uuid = getWifiInfo()+manager.getDeviceId();
            if(uuid!=null&&uuid.length()>64){
                    uuid = uuid.substring(0, 64);
            }
            return uuid;
            
    }

    public static String getRequestUUID() {
        // Six fields are joined with "|" in a fixed order: mobile UUID, MAC, device model, brand,
        // OS release and network type. Reordering them changes the resulting string format.
        return getMobileUUID() +"|"+ getWifiInfo()+"|"+android.os.Build.MODEL+"|"+android.os.Build.BRAND+"|"+Build.VERSION.RELEASE+"|"+NetworkStateUtil.getNetType();
    }

	/**
	 * 登陆状态枚举。
	 * */
	public static enum LoginStatusEnum 
	{
		//正在登陆
		Logging,
		//会员登陆
		MemberLogin,
		//非会员登陆
		NonMemberLogin,
		//未登陆
		LogOUT
	}
}
