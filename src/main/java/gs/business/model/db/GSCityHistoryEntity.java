/*
 * Serializable holder for one row of the gs_city_history table: a nullable row id plus a district
 * id, two city names and a country id. Every field uses a wrapper type, so each can be null and
 * maps to an SQL NULL column, and each is read and written through a plain getter and setter.
 */
package gs.business.model.db;

import java.io.Serializable;

/** 
 * Entity mapped to table "gs_city_history".
 */
public class GSCityHistoryEntity implements Serializable{

    /**
     * Null until the row is inserted. GSCityHistoryEntityDao binds a null id as NULL so that
     * SQLite assigns the row id, then writes that id back here.
     */
    private Long id;
    private Integer districtId;
    private String cityName;
    private String cityEName;
    private Integer countryID;

    public GSCityHistoryEntity() {
    }

    public GSCityHistoryEntity(Long id) {
        this.id = id;
    }

    public GSCityHistoryEntity(Long id, Integer districtId, String cityName, String cityEName, Integer countryID) {
        this.id = id;
        this.districtId = districtId;
        this.cityName = cityName;
        this.cityEName = cityEName;
        this.countryID = countryID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityEName() {
        return cityEName;
    }

    public void setCityEName(String cityEName) {
        this.cityEName = cityEName;
    }

    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

}
