package com.android.ctrip.gs.ui.util;

import android.net.Uri;
import android.text.TextUtils;

import ctrip.foundation.util.StringUtil;
import gs.business.common.GSH5Url;

import java.util.ArrayList;

public class GsSecurityHost {
	
	private static ArrayList<String> trustedHosts = new ArrayList<String>();
	
	/**
	 * Fills the list on first use only, while it is empty, so later calls return the same
	 * populated list.
	 */
	private static ArrayList<String> getTrustedHosts() {
		if (trustedHosts.size() == 0) {
			trustedHosts.add("www.site01.example");
			trustedHosts.add("www.site02.example");
			trustedHosts.add("www.site03.example");
			trustedHosts.add("www.site04.example");
			trustedHosts.add("www.site05.example");
			trustedHosts.add("www.site06.example");
			trustedHosts.add("www.site07.example");
			trustedHosts.add("www.site08.example");
			trustedHosts.add("www.site09.example");
			trustedHosts.add("www.site10.example");
			trustedHosts.add("www.site11.example");
			trustedHosts.add("www.site12.example");
			trustedHosts.add("www.site13.example");
			trustedHosts.add("www.site14.example");
			trustedHosts.add("www.site15.example");
			trustedHosts.add("www.site13.example");
			trustedHosts.add("www.site16.example");
			trustedHosts.add("www.site17.example");
			trustedHosts.add("www.site18.example");
			trustedHosts.add("www.site19.example");
			trustedHosts.add("www.site20.example");
			trustedHosts.add("m.site01.example");
		}
		
		return trustedHosts;
	}
	
	public static boolean isTrustedHost(String url) {
		if (!StringUtil.emptyOrNull(url)) {
			Uri uri = Uri.parse(url.toLowerCase());
			String host = uri.getHost();
			// A null or empty URL, one with no host part such as a relative path, or one that is
			// not http/https returns false.
			if (!TextUtils.isEmpty(host) && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
				// Matching is by exact host string, so a subdomain of a listed host does not
				// match. The app's own H5 host (GSH5Url.BASE_HOST, set per environment) is trusted
				// too.
				return getTrustedHosts().contains(host)
						|| host.equals(Uri.parse(GSH5Url.BASE_HOST.toLowerCase()).getHost());
			}
		}
		return false;
	}
	
}
