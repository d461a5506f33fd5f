package gs.business.common;

import android.net.Uri;

/**
 * Addresses of the H5 pages the app opens in its web view. The path makers return paths, which
 * getFullUrl puts on BASE_HOST (set by the debug address setting).
 */
public class GSH5Url {

    public static String BASE_HOST = "https://m.travel.example";

    /**
     * Format arguments: the keyword (URL-encoded), the city id.
     */
    public static final String HOTEL_KEY_NAMED_PATH = "/webapp/you/hotels/%2$d/hotkey-named.html?keyword=%1$s";

    /**
     * A full address (http/https) is returned as it is.
     */
    public static String getFullUrl(String path) {
        if (path == null) {
            return BASE_HOST;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return BASE_HOST + (path.startsWith("/") ? path : "/" + path);
    }

    public static String getUrl(String path) {
        return getFullUrl(path);
    }

    /**
     * A travel note; districtId 0 when the note is not opened from a destination.
     */
    public static String getTravelUrl(String districtName, int districtId, int travelId) {
        return "/webapp/you/travels/" + districtId + "/" + travelId + ".html" + nameQuery(districtName);
    }

    /**
     * The travel notes of a destination (or tag).
     */
    public static String getTravelPath(String districtName, long districtId) {
        return "/webapp/you/travels/" + districtId + ".html" + nameQuery(districtName);
    }

    public static String getPostDetailUrl(long postId) {
        return "/webapp/you/posts/detail/" + postId + ".html";
    }

    public static String getPhotosUrl(String districtEName, String districtName, int districtId, boolean isCountry) {
        return "/webapp/you/photos/" + (isCountry ? "country/" : "") + districtId + ".html"
                + "?ename=" + Uri.encode(nullToEmpty(districtEName)) + "&name=" + Uri.encode(nullToEmpty(districtName));
    }

    public static String getPhotoUrl(String districtEName, String districtName, int districtId) {
        return getPhotosUrl(districtEName, districtName, districtId, false);
    }

    public static String getChartsUrl(String districtName, int districtType) {
        return "/webapp/you/charts/" + districtType + ".html" + nameQuery(districtName);
    }

    public static String getChartsDetailUrl(String districtName, int districtType, int rankId) {
        return "/webapp/you/charts/" + districtType + "/" + rankId + ".html" + nameQuery(districtName);
    }

    public static String getWeatherUrl(String districtEName, int districtId) {
        return "/webapp/you/weather/" + districtId + ".html" + nameQuery(districtEName);
    }

    public static String getJourneyUrl(String cityName, int cityId, int sortOrder) {
        return "/webapp/you/journeys/" + cityId + "/" + sortOrder + ".html" + nameQuery(cityName);
    }

    private static String nameQuery(String name) {
        return name == null || name.length() == 0 ? "" : "?name=" + Uri.encode(name);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
