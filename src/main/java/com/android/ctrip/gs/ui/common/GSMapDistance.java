/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere of Earth's equatorial radius.
 */
package com.android.ctrip.gs.ui.common;

public class GSMapDistance {
	private static double EARTH_RADIUS_KM = 6378.137;
	private static double toRadians(double degrees) {  
	     return (degrees * Math.PI / 180);  
	 }  
	  
	public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {  
		double radLat1 = toRadians(lat1);
	    double radLat2 = toRadians(lat2);
	    double a = radLat1 - radLat2;  
	    double b = toRadians(lng1) - toRadians(lng2);  
	    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));  
	    s = s * EARTH_RADIUS_KM;  
	    // Rounds to four decimals: 1.23456789 km becomes 12345.6789, then 12346, then 1.2346.
	    s = Math.round(s * 10000) / 10000.0; 
	    return s;  
	}  

}
