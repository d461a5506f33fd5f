/*
 * Keeps per-uuid state in two static maps. One maps each uuid to its own ModelRegistry instance,
 * which holds beans keyed by class name. The other maps each uuid to a key-value map. removeKey
 * discards both entries for a uuid.
 */
package ctrip.android.strategy.model;

import ctrip.business.CtripBusinessBean;

import java.util.HashMap;
import java.util.Map;

public class ModelRegistry {
	private static Map<String, ModelRegistry> instances = new HashMap<String, ModelRegistry>();
	Map<String, CtripBusinessBean> beans = new HashMap<String, CtripBusinessBean>();

	/**
	 * Creates the uuid's inner map on first use; a repeated key overwrites its value.
	 */
	public static void putValue(String uuid, String key, Object t) {
		Map<String, Object> kv = values.get(uuid);
		if (kv == null) {
			kv = new HashMap<String, Object>();
		}
		kv.put(key, t);
		values.put(uuid, kv);
	}

	public static Object getValue(String uuid, String key) {

		Map<String, Object> kv = values.get(uuid);
		return kv == null ? null : kv.get(key);
	}

	private static Map<String, Map<String, Object>> values = new HashMap<String, Map<String, Object>>();

	public static <T> T getBeanByKey(String uuid, Class<T> modelClass) {
		return ModelRegistry.getInstance(uuid).getBean(modelClass);
	}

	public static void removeKey(String uuid) {
		instances.remove(uuid);
		values.remove(uuid);
	}

	/**
	 * Creates and registers an instance on first request, so getBeanByKey returns null only when
	 * no bean of that class was stored.
	 */
	public static ModelRegistry getInstance(String uuid) {
		ModelRegistry instance = instances.get(uuid);
		if (instance == null) {
			instance = new ModelRegistry();
			instances.put(uuid, instance);
		}
		return instance;
	}

	public <T> T getBean(Class<T> clazz) {
		CtripBusinessBean bean = beans.get(clazz.getName());
		return bean == null ? null : (T) bean;
	}

	/**
	 * Beans are keyed by their runtime class name, so a bean is found only through its exact
	 * class. A second bean of that class replaces the first.
	 */
	public void putBean(CtripBusinessBean bean) {
		beans.put(bean.getClass().getName(), bean);
	}
}
