/*
 * Holds one row of gs_search_history. GSDBManager keeps two kinds of entry in it: keyword
 * searches, which have a keyword and no district id, and city entries, which have a district id
 * and city names but no keyword.
 */
package gs.business.model.db;

import java.io.Serializable;

/**
 * Entity mapped to table "gs_search_history".
 */
public class GSSearchHistoryEntity implements Serializable {

    /**
     * Null until the row is inserted; the DAO then copies the new row id here.
     */
    private Long id;
    private String keyword;
    /**
     * An Integer so it can be null, which is how keyword entries are told apart from city entries.
     */
    private Integer districtId;
    private String cityName;
    private String cityEName;
    private Integer countryID;

    public GSSearchHistoryEntity() {
    }

    public GSSearchHistoryEntity(Long id) {
        this.id = id;
    }

    public GSSearchHistoryEntity(Long id, String keyword, Integer districtId, String cityName, String cityEName, Integer countryID) {
        this.id = id;
        this.keyword = keyword;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
