package ctrip.business.base.cachebean;

/**
 * <B>说明：</B> <br>
 * 页面级别的 SavedInstanceState<br>
 * 如有私有的缓存数据<br>
 * 请在此处扩展或也可作为PageCache缓存相关数据<br>
 */
public class PageCacheBean extends CacheBean {

	public PageCacheBean() {
	}

	/**
	 * Empty here, so nothing is saved unless a subclass overrides it.
	 */
	public void saveViewData(String viewName, PageCacheBean data) {
	}
}
