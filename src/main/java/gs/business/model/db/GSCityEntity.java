/*
 * Plain bean for one city row. It holds ids, the city name in several spellings, country,
 * coordinates and hot-city flags, with a no-argument constructor, an all-fields constructor, and a
 * getter and setter for each field. It implements Serializable without a serialVersionUID, so the
 * JVM derives one from the class shape. Any field change therefore breaks reading of previously
 * serialized copies.
 */
package gs.business.model.db;

import java.io.Serializable;

public class GSCityEntity implements Serializable{
	private int cityDataId;// 城市数据表主键
	private int cityId;// 城市ID
	private int districtId;
	private String cityName;
	private String cityEName;
	private String cityNamePY;
	private String firstLetter;// 首字母
	private String jianPin;
	private int isDefault;
	private String flag;
	/**
	 * These wrapper types, unlike the int fields above, can hold null, and unboxing one that is
	 * null throws NullPointerException.
	 */
	private Integer weightFlag;
	private Integer countryId;
	private String countryName;
	/**
	 * Coordinates are stored as text, so they must be parsed before any arithmetic, and the caller
	 * must handle empty or null values.
	 */
	private String latitude;// 城市坐标
	private String longitude;
	private Double hotFlag;
	private Boolean isGsHotHomeCity;
	private Boolean isGsHotCity;

	public GSCityEntity() {
	}

	/**
	 * Parameters follow field declaration order; because several adjacent ones share a type,
	 * swapping two compiles without error. Note that countryID fills countryId.
	 */
	public GSCityEntity(int cityDataId, int cityId, int districtId, String cityName, String cityEName,
			String cityNamePY, String firstLetter, String jianPin, int isDefault, String flag,
			Integer weightFlag, Integer countryID, String countryName, String latitude, String longitude,
			Double hotFlag, Boolean isGsHotHomeCity, Boolean isGsHotCity) {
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
		this.countryId = countryID;
		this.countryName = countryName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.hotFlag = hotFlag;
		this.isGsHotHomeCity = isGsHotHomeCity;
		this.isGsHotCity = isGsHotCity;
	}

	public int getCityDataId() {
		return cityDataId;
	}

	public void setCityDataId(int cityDataId) {
		this.cityDataId = cityDataId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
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

	public String getCityNamePY() {
		return cityNamePY;
	}

	public void setCityNamePY(String cityNamePY) {
		this.cityNamePY = cityNamePY;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getJianPin() {
		return jianPin;
	}

	public void setJianPin(String jianPin) {
		this.jianPin = jianPin;
	}

	/**
	 * Accessor names such as getIs_default, getFLAG and getCountryID differ from their field
	 * names. Any name-based or bean-style mapping sees these accessor names, not isDefault, flag
	 * or countryId.
	 */
	public int getIs_default() {
		return isDefault;
	}

	public void setIs_default(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getFLAG() {
		return flag;
	}

	public void setFLAG(String flag) {
		this.flag = flag;
	}

	public Integer getWeightFlag() {
		return weightFlag;
	}

	public void setWeightFlag(Integer weightFlag) {
		this.weightFlag = weightFlag;
	}

	public Integer getCountryID() {
		return countryId;
	}

	public void setCountryID(Integer countryID) {
		this.countryId = countryID;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public Double getHotFlag() {
		return hotFlag;
	}

	public void setHotFlag(Double hotFlag) {
		this.hotFlag = hotFlag;
	}

	/**
	 * Returns the Boolean as stored, possibly null, so using it directly as a condition throws
	 * when it was never set.
	 */
	public Boolean getIsGsHotHomeCity() {
		return isGsHotHomeCity;
	}

	public void setIsGsHotHomeCity(Boolean isGsHotHomeCity) {
		this.isGsHotHomeCity = isGsHotHomeCity;
	}

	public Boolean getIsGsHotCity() {
		return isGsHotCity;
	}

	public void setIsGsHotCity(Boolean isGsHotCity) {
		this.isGsHotCity = isGsHotCity;
	}
}
