/*
 * Eight distinct String constants naming latitude, longitude, residence and located city, version,
 * come-back time, load status and wiki area.
 */
package ctrip.android.strategy.model;

public class PrefKeys {
	public final static String LATITUDE_KEY = "LAT";
	public final static String LONGITUDE_KEY = "LNG";
	public final static String RESIDENCE_CITY_KEY = "RESIDENCE_CITY";
	public final static String LOCATED_CITY_KEY = "LOCATED_CITY";
	public final static String VERSION_KEY = "VER";
	public final static String COME_BACK_TIME_KEY = "COME_BACK_TIME";
	public final static String LOAD_STATUS_KEY = "LOAD_STATUS";
	public final static String WIKI_AREA_KEY = "WIKI_AREA";
}
