package ctrip.business.base.cachebean;

import java.io.Serializable;

/**
 * Base of the data a page or the session keeps.
 */
public class CacheBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empties the bean; subclasses clear their own fields.
	 */
	public void clean() {
	}
}
