/*
 * Serializable record of a home district (id, name, English name, ThreeCode, China flag,
 * HomeType), plus static helpers that build one from the local city database through GSDBManager.
 * Lookups can go by city id, by name (the first match wins), or by a geolocated address. For an
 * address, the city, district and area names are tried in turn until one gives a model with a
 * nonzero id. The same manager also stores and reads the viewed-city history.
 */
package gs.business.model;

import ctrip.android.location.GeoAddress;

import gs.business.model.db.GSCityEntity;
import gs.business.model.db.GSCityHistoryEntity;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSStringHelper;

import java.io.Serializable;
import java.util.List;

public class GSHomeModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 3275337522271495461L;

    public long mDistrictId;
    public HomeType mHomeType;
    public String mDistrictName;

    public String mDistrictEName;

    public String getThreeCode() {
        return ThreeCode;
    }

    public void setThreeCode(String threeCode) {
        ThreeCode = threeCode;
    }

    public String ThreeCode;

    public boolean ismIsChina() {
        return mIsChina;
    }

    public void setmIsChina(boolean mIsChina) {
        this.mIsChina = mIsChina;
    }

    public boolean mIsChina;

    /**
     * description:调用DAO，缓存当前城市
     */
    public static void saveViewedCity(Integer cityId, String cityName, String cityEName, boolean isChina) {
        // The isChina flag is stored as 0 when true and 10000 when false.
        GSDBManager.getInstance().saveCityHistory(cityId, cityName, cityEName, isChina ? 0 : 10000);
    }

    /**
     * description：调用DAO，获取缓存的城市信息
     */
    public static List<GSCityHistoryEntity> getHistoryCity() {
        return GSDBManager.getInstance().getCityHistory();
    }

    public static GSHomeModel getHomeModelById(Long cityId) {
        GSHomeModel homemodel = null;
        // Null from the database leaves homemodel null, so an unknown id returns null.
        GSCityEntity city = GSDBManager.getInstance().getCityById(cityId);
        if (city != null) {
            homemodel = new GSHomeModel();
            homemodel.setmDistrictId(city.getDistrictId());
            homemodel.setmDistrictName(city.getCityName());
            homemodel.setmDistrictEName(city.getCityEName());
            // A CountryID of 1 or less sets mIsChina true; 2 or more sets it false.
            boolean isCountry = city.getCountryID() > 1;
            homemodel.setmIsChina(!isCountry);
        }
        return homemodel;
    }

    public static boolean isCountryById(Long cityId) {
        // Only checks whether this id exists in the city table.
        return GSDBManager.getInstance().hasCity(cityId);
    }

    public static GSHomeModel getHomeModelByName(String cityName) {
        List<GSCityEntity> cities = GSDBManager.getInstance().getCitiesByName(cityName);
        // Uses the first match only. Unlike the id lookup, mIsChina and ThreeCode stay at their
        // defaults (false and null).
        if (cities.size() > 0) {
            GSCityEntity city = cities.get(0);
            GSHomeModel homemodel = new GSHomeModel();
            homemodel.setmDistrictId(city.getDistrictId());
            homemodel.setmDistrictName(city.getCityName());
            homemodel.setmDistrictEName(city.getCityEName());
            return homemodel;
        }
        return null;
    }

    public static GSHomeModel getHomeModelFromAddress(GeoAddress geoAddress) {
        GSHomeModel model = null;
        // A null address skips every lookup and returns the still-null model.
        if (geoAddress != null) {

            String city = geoAddress.city;
            String district = geoAddress.district;
            String area = geoAddress.area;

            if (!GSStringHelper.isEmpty(city)) {
                model = getHomeModelByName(city);
            }
            // Each fallback runs only while there is no usable model, and id 0 counts as unusable.
            // Example: if the city name finds nothing and the district name matches, the
            // district's model is returned and area is never tried.
            if ((model == null || model.getmDistrictId() == 0)
                    && !GSStringHelper.isEmpty(district)) {

                model = getHomeModelByName(district);
            }

            if ((model == null || model.getmDistrictId() == 0)
                    && !GSStringHelper.isEmpty(area)) {
                model = getHomeModelByName(area);
            }

            // Final guard so a model whose id is 0 is never returned.
            if (model == null || model.getmDistrictId() == 0) {
                return null;
            }
        }
        return model;
    }

    public enum HomeType {
        /**
         * The constructor ignores the int it receives, so only the constant itself is stored in
         * mHomeType.
         */
        LONGLIVE(0), INTRAVELING(1), BEFORETRIP(2), ISCOUNTRY(3);

        HomeType(int value) {
        }
    }

    public long getmDistrictId() {
        return mDistrictId;
    }

    public void setmDistrictId(long mDistrictId) {
        this.mDistrictId = mDistrictId;
    }

    public HomeType getmHomeType() {
        return mHomeType;
    }

    public void setmHomeType(HomeType mHomeType) {
        this.mHomeType = mHomeType;
    }

    public String getmDistrictName() {
        return mDistrictName;
    }

    public void setmDistrictName(String mDistrictName) {
        this.mDistrictName = mDistrictName;
    }

    public String getmDistrictEName() {
        return mDistrictEName;
    }

    public void setmDistrictEName(String mDistrictEName) {
        this.mDistrictEName = mDistrictEName;
    }
}
