/*
 * Decides whether the device's brand is on a fixed allow list; PushService checks this before
 * launching its daemon.
 */
package ctrip.android.pushsdk;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;


public final class BrandUtil {
	
	public final static String BRAND_SAMSUNG = "samsung";
	public final static String[] ALLOWED_BRANDS = {BRAND_SAMSUNG};
	
	public final static Collection allowedBrands = new ArrayList(Arrays.asList(ALLOWED_BRANDS));
	
	public final static String getBrand() {
		// Lower-cased so the match against the lower-case list entries ignores case.
		return Build.BRAND.toLowerCase();
	}
	
	public final static boolean isBrandAllowed() {
		boolean isAllowed = false;
		// Any exception while reading or matching the brand is logged and leaves the result false.
		try {
			String brand = getBrand();
			if(allowedBrands.contains(brand)) {
				PushLog.logInfo("Daemon", "Brand is:"+brand+".Allowed.");
				isAllowed = true;
			} else {
				PushLog.logInfo("Daemon", "Brand is:"+brand+".Not allowed.");
			}
		}
		catch(Exception ex) {
			PushLog.logInfo("Daemon", ex.toString());
		}
			return isAllowed;
	}

}
