/*
 * Process-wide two-level store: static HashMaps keep each value under a key and a subKey, with no
 * synchronization or expiry, until remove drops the whole key.
 */
package com.android.ctrip.gs.ui.common;

import java.util.HashMap;
import java.util.Map;

public class CacheBean {
	private static Map<String, CacheBean> beans = new HashMap<String, CacheBean>();
	private static Map<String, Map<String,Object>> cacheMap = new HashMap<String, Map<String,Object>>();

	public static void put(String key, String subKey, Object value) {
		Map<String,Object> map = cacheMap.get(key);
		if(map == null)
			map = new HashMap<String,Object>();
		map.put(subKey, value);
		cacheMap.put(key, map);
	}
	
	public static Object get(String key, String subKey) {
		Map<String,Object> map = cacheMap.get(key);
		if(map == null)
			return null;
		return map.get(subKey);
	}
	
	public static void remove(String key) {
		beans.remove(key);
		cacheMap.remove(key);
	}
	
	
	public static CacheBean getOrCreate(String key) {
		CacheBean result = beans.get(key);
		if (result == null) {
			result = new CacheBean();
			beans.put(key, result);
		}
		return result;
	}

}
