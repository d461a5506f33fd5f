/*
 * Keeps UBT settings as strings in the "ubt_settings" SharedPreferences and refreshes them from a
 * remote endpoint on a separate thread. startLoadConfig starts that thread, and its run calls
 * loadRemoteConfig only in the main process. loadRemoteConfig builds the request URL, downConfig
 * downloads the JSON reply and flattens it into a map, and commit writes every entry. The typed
 * getters read back through getStringProperty and return the caller's default when settings are
 * absent, blank or unparsable.
 */
package com.ctrip.ubt.mobile.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.util.HttpDownUtil;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class ConfigService implements Runnable {

	private final static String LOG_TAG = "UBTMobileAgent-ConfigService";

	private Thread loadConfigThread;
	private SharedPreferences settings = null;
	private String config_update_url = null;

	public ConfigService(Context context,
						 final String config_update_url) {

		if (context != null){
			// Without a Context, settings stays null: commits are skipped and getters return their
			// defaults. On SDK levels above GINGERBREAD, multi-process mode is requested so other
			// processes can see values written by the main process.
			settings = context.getSharedPreferences("ubt_settings", android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
		}
		this.config_update_url = config_update_url;
		loadConfigThread = new Thread(this,"LoadConfig-Thread");
        loadConfigThread.setPriority(Thread.MAX_PRIORITY);
	}
	
	public void commit(Map<String, String> properties){
		// A null or empty map writes nothing; otherwise all entries go through one editor and are
		// committed together.
		if (settings != null && properties != null && !properties.isEmpty()){
    		Editor editor = settings.edit();
    		for (Entry<String, String> entry : properties.entrySet()){
    			editor.putString(entry.getKey(), entry.getValue());
    		}
    		editor.commit();
		}
	}
	
	public void commit(String key, String value){
		// Blank keys and null values are ignored.
		if (key != null && key.trim().length() >= 1 && value != null && settings != null){
    		Editor editor = settings.edit();
    		editor.putString(key, value);
    		editor.commit();
		}
	}

	public void loadRemoteConfig() throws Throwable {
		StringBuilder sb = new StringBuilder(config_update_url);
		// A base ending in "?" gets the parameters directly; any other base is joined with "&", so
		// a base whose query is "?a=1" becomes "?a=1&ver=2.2&rev=<rev>&format=json".
		if (!config_update_url.endsWith("?")){
			sb.append("&");
		}
		sb.append("ver=").append("2.2");
		// rev is the last stored "rev" value, or "-1" when none is stored or the stored value is
		// blank.
		sb.append("&rev=").append(getStringProperty("rev", "-1"));
		sb.append("&format=json");		
		String configURL = sb.toString();
		Map<String, String> properties = downConfig(configURL);
		LogCatUtil.d(LOG_TAG, "MainProcess: " + android.os.Process.myPid() + " loadRemoteConfig from " + configURL);
		// A null or empty result leaves the stored settings untouched.
		if (properties != null && !properties.isEmpty()) {
			commit(properties);
		} else {
	        LogCatUtil.w(LOG_TAG,"MainProcess: " + android.os.Process.myPid() + " loadRemoteConfig return empty.");
		}
	}

	public String getStringProperty(String key, String defaultValue){
		try {
			if (settings != null){
				String tmpValue = settings.getString(key, defaultValue);
				// A stored blank string counts as missing, so the default is returned.
				if (tmpValue != null && tmpValue.trim().length() >= 1){
					defaultValue = tmpValue;
				}
			}			
		} catch (Throwable e) {
			LogCatUtil.e(LOG_TAG,e.getMessage());
		}
		return defaultValue;
	}

	public int getIntProperty(String key, int defaultValue){
		try {
			String value = getStringProperty(key, String.valueOf(defaultValue));
			// A stored value that is not a number, such as "abc", is logged and the default is
			// returned.
			defaultValue = Integer.parseInt(value);
		} catch (Throwable e) {
			LogCatUtil.e(LOG_TAG,e.getMessage());
		}
		return defaultValue;
	}
		
	public long getLongProperty(String key, long defaultValue){
		try {
			String value = getStringProperty(key, String.valueOf(defaultValue));
			defaultValue = Long.parseLong(value);
		} catch (Throwable e) {
			LogCatUtil.e(LOG_TAG,e.getMessage());
		}
		return defaultValue;
	}




	@Override
	public void run() {
		try {
			if (UBTMobileAgent.getInstance().isRunInMainProcess()) {
				loadRemoteConfig();
			}
		} catch (Throwable e) {
			LogCatUtil.e(LOG_TAG, e.getMessage(), e);
		}
	}
	
	public Map<String, String> downConfig(String configURL) throws Throwable {
		HashMap<String,String> properties = null;
		String content = HttpDownUtil.download(configURL);
		// Returns null when the reply is empty, when ResponseStatus.Ack is not "Success" or when
		// Result is blank; only a parsed Result produces a map.
		if (content != null && content.trim().length() >= 1) {
			JSONObject contentJSON = JSON.parseObject(content);
			JSONObject statusJSON = contentJSON.getJSONObject("ResponseStatus");
			if (statusJSON != null && "Success".equals(statusJSON.getString("Ack"))){
				String result = contentJSON.getString("Result");
				if (result != null && result.trim().length() >= 1){
					Map<String, Object> jsonMap = JSON.parseObject(result);
					properties = new HashMap<String,String>();
					for(Entry<String, Object> entry : jsonMap.entrySet()){
						String key = entry.getKey();
						if (key == null || key.trim().length() < 1) {
							continue;
						}
						// nested "properties" object is flattened into the result
						if ("properties".equals(key)){
							// Keys of the nested object are stored at top level, so
							// {"a":1,"properties":{"b":2}} yields a=1 and b=2. A nested key equal
							// to a top-level key overwrites it or is overwritten, depending on
							// iteration order.
							Map<String, Object> itemMap = JSON.parseObject(String.valueOf(entry.getValue()));
							for(Entry<String, Object> item : itemMap.entrySet()){
								String itemKey = item.getKey();
								if (itemKey == null || itemKey.trim().length() < 1) {
									continue;
								}
								// Null values are stored as empty strings.
								properties.put(itemKey, item.getValue() == null ? "" : String.valueOf(item.getValue()));
							}
							continue;
						}			
						properties.put(key, entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
					}
				}
			}
		} else {
			LogCatUtil.w(LOG_TAG,String.format("http download config from %s return empty.", configURL));
		}
		return properties;
	}

    public void startLoadConfig(){
        // Prevents a second start while the load is still running.
        if(!loadConfigThread.isAlive()){
            loadConfigThread.start();
        }
    }

}
