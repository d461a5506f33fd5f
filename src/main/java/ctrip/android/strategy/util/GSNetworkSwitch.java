/*
 * Names a transition between Wi-Fi, mobile and no network.
 */
package ctrip.android.strategy.util;

public enum GSNetworkSwitch {
	WIFI_TO_NONE,
	WIFI_TO_MOBILE,
	
	NONE_TO_MOBILE,
	NONE_TO_WIFI,
	
	MOBILE_TO_WIFI,
	MOBILE_TO_NONE;
}
