/*
 * Plain Serializable row object for one city in the ctrip_destination_city table, written and read
 * by GSCityEntityDao. Fields declared as primitives map to NOT NULL columns. Boxed fields and most
 * strings may be null and are stored as SQL NULL; cityName, cityEName and firstLetter are the
 * exceptions. The full constructor takes values in the table's column order, which lets the DAO
 * build an instance straight from a cursor row, and the setters let it refill an existing one.
 */
package com.android.ctrip.gs.model.db;

import java.io.Serializable;

public class GSCityEntity implements Serializable{

    /**
     * The table has no primary key and the DAO's getKey ignores this field, so it is stored as
     * ordinary data, not as a row identifier.
     */
    private int cityDataId;
    private int cityId;
    private int districtId;
    /**
     * cityName, cityEName and firstLetter must be non-null before insert, because the DAO binds
     * them to NOT NULL columns without a null check.
     */
    private String cityName;
    private String cityEName;
    private String cityNamePY;
    private String firstLetter;
    private String jianPin;
    /**
     * Kept as an int in column is_default; unlike the two Boolean flags below, it is never null.
     */
    private int isDefault;
    private String flag;
    /**
     * Boxed so that a missing value stays null. The DAO leaves null fields unbound, which stores
     * SQL NULL, and reads NULL back as null.
     */
    private Integer weightFlag;
    private Integer countryId;
    private String countryName;
    /**
     * Coordinates are kept as text, so any numeric parsing falls to callers.
     */
    private String latitude;
    private String longitude;
    private Double hotFlag;
    /**
     * Both flags are written to INTEGER columns as 1 or 0. They come back true for any nonzero
     * value and null for NULL.
     */
    private Boolean isGsHotHomeCity;
    private Boolean isGsHotCity;

    /**
     * Leaves every field at its default, 0 or null; the three NOT NULL strings must be set before
     * an insert.
     */
    public GSCityEntity() 
    {
    }

    /**
     * Parameters follow column ordinals 0 to 17, so GSCityEntityDao.readEntity can pass cursor
     * values by position; reordering them here must be matched there.
     */
    public GSCityEntity(int cityDataId,int cityId, int districtId, String cityName, String cityEName,
            String cityNamePY, String firstLetter, String jianPin, int isDefault, String flag,
            Integer weightFlag, Integer countryId, String countryName, String latitude,
            String longitude, Double hotFlag, Boolean isGsHotHomeCity, Boolean isGsHotCity)
    {
        this.cityDataId = cityDataId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.cityName = cityName;
        this.cityEName = cityEName;
        this.cityNamePY = cityNamePY;
        this.firstLetter = firstLetter;
        this.jianPin = jianPin;
        this.isDefault = isDefault;
        this.flag = flag;
        this.weightFlag = weightFlag;
        this.countryId = countryId;
        this.countryName = countryName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hotFlag = hotFlag;
        this.isGsHotHomeCity = isGsHotHomeCity;
        this.isGsHotCity = isGsHotCity;
    }

    public int getCityDataId() {
        return this.cityDataId;
    }

    public void setCityDataId(int cityDataId) {
        this.cityDataId = cityDataId;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return this.districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityEName() {
        return this.cityEName;
    }

    public void setCityEName(String cityEName) {
        this.cityEName = cityEName;
    }

    public String getCityNamePY() {
        return this.cityNamePY;
    }

    public void setCityNamePY(String cityNamePY) {
        this.cityNamePY = cityNamePY;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getJianPin() {
        return this.jianPin;
    }

    public void setJianPin(String jianPin) {
        this.jianPin = jianPin;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getWeightFlag() {
        return this.weightFlag;
    }

    public void setWeightFlag(Integer weightFlag) {
        this.weightFlag = weightFlag;
    }

    public Integer getCountryId() {
        return this.countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Double getHotFlag() {
        return this.hotFlag;
    }

    public void setHotFlag(Double hotFlag) {
        this.hotFlag = hotFlag;
    }

    public Boolean getIsGsHotHomeCity() {
        return this.isGsHotHomeCity;
    }

    public void setIsGsHotHomeCity(Boolean isGsHotHomeCity) {
        this.isGsHotHomeCity = isGsHotHomeCity;
    }

    public Boolean getIsGsHotCity() {
        return this.isGsHotCity;
    }

    public void setIsGsHotCity(Boolean isGsHotCity) {
        this.isGsHotCity = isGsHotCity;
    }

}
