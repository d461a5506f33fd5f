/*
 * Generic key-to-object cache built on CacheBean. Every operation locks the backing map, so
 * threads may share one instance. get returns null both for a missing key and for a key stored
 * with a null value; contains tells these two cases apart.
 */
package ctrip.business.base.cachebean;

import java.util.HashMap;

/**
 * <B>说明：</B> <br>
 * 基础库cache的基类<br>
 */
public class BasicRepertoryCache<K> extends CacheBean{
	
	/**
	 * The map holds any kind of value. Callers cast what get returns, and the cast fails at run
	 * time if the type does not match.
	 */
	private HashMap<K, Object> attributeMap = new HashMap<K, Object>(16);

	/**
	 * 添加缓存数据<br>
	 */
	public void put(K key, Object obj) {
		synchronized (attributeMap) {
			attributeMap.put(key, obj);
		}
	}

	/**
	 * 获取缓存数据<br>
	 */
	public Object get(K key) {
		Object tempObject = null;
		synchronized (attributeMap) {
			if (attributeMap.containsKey(key)) {
				tempObject = attributeMap.get(key);
			}
		}
		return tempObject;
	}

	/**
	 * 清除所有缓存数据<br>
	 */
	public void clear() {
		synchronized (attributeMap) {
			attributeMap.clear();
		}
	}

	/**
	 * 判断缓存数据是否存在<br>
	 */
	public boolean contains(K key) {
		synchronized (attributeMap) {
			return attributeMap.containsKey(key);
		}
	}

	/**
	 * 清除指定缓存数据<br>
	 */
	public void remove(K key) {
		synchronized (attributeMap) {
			if (attributeMap.containsKey(key)) {
				attributeMap.remove(key);
			}
		}
	}

}
