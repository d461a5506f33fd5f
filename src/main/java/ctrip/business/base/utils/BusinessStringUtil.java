/*
 * Joins the cached uuid and mac attributes, device model, brand, Android release and current
 * network type into one pipe-delimited request identifier.
 */
package ctrip.business.base.utils;

import android.os.Build;

import gs.business.utils.CacheKeyEnum;
import ctrip.business.base.logical.BusinessController;
import ctrip.foundation.util.NetworkStateUtil;

public class BusinessStringUtil {
	public static String getRequestUUID() {
		return BusinessController.getAttribute(CacheKeyEnum.uuid) + "|"
				+ BusinessController.getAttribute(CacheKeyEnum.mac) + "|"
				+ Build.MODEL + "|" + Build.BRAND + "|"
				+ Build.VERSION.RELEASE + "|" + NetworkStateUtil.getNetType();
	}
}
