/*
 * Serializable row object for a city history entry: a Long id, a city ID, cityName and cityEName
 * strings, and an Integer type code.
 */
package com.android.ctrip.gs.model.db;

import java.io.Serializable;

public class GSCityHistoryEntity implements Serializable{

    /**
     * Boxed Long so that an entry not yet saved can have a null id.
     */
    private Long id;
    private Integer cityId;
    private String cityName;
    private String cityEName;
    private Integer type;

    public GSCityHistoryEntity() {
    }

    /**
     * Builds an entry with only the id set, leaving every other field null.
     */
    public GSCityHistoryEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets every field in declaration order; any argument may be null.
     */
    public GSCityHistoryEntity(Long id, Integer cityId, String cityName, String cityEName, Integer type) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityEName = cityEName;
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCityId() {
        return this.cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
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

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
