/*
 * Holds the city service's reply for an address, which is the country name and a list of cities
 * with their ids, built by parse from the reply's JSON.
 */
package ctrip.android.location;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The city service's answer for a geo address.
 */
public class CityModel implements Serializable {
    public String countryName;
    public ArrayList<City> cityList = new ArrayList<City>();

    public static class City implements Serializable {
        public int cityID;
        public String cityName;

        @Override
        public String toString() {
            return cityName + "(" + cityID + ")";
        }
    }

    /**
     * Returns null for a reply that is no JSON object or carries no city.
     */
    public static CityModel parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray cities = object.optJSONArray("CityEntities");
            // An absent or empty CityEntities array yields null, so a model that parse returns
            // always has at least one city.
            if (cities == null || cities.length() == 0) {
                return null;
            }
            CityModel model = new CityModel();
            model.countryName = object.optString("CountryName", null);
            for (int i = 0; i < cities.length(); i++) {
                JSONObject item = cities.getJSONObject(i);
                City city = new City();
                // optInt gives 0 for a missing or non-numeric CityID, and optString gives null for
                // a missing CityName.
                city.cityID = item.optInt("CityID");
                city.cityName = item.optString("CityName", null);
                model.cityList.add(city);
            }
            return model;
        } catch (Exception e) {
            LogUtil2.log("CityModel parse failed:" + e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "CityModel{" + countryName + " " + cityList + "}";
    }
}
