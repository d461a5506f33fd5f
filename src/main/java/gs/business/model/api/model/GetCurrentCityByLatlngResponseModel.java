/*
 * Response describing a place by ids and names for its city, country, district, province and POI,
 * plus Lat, Lng and a CityPath list; strings start as "" and the list starts empty, so unfilled
 * fields are never null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCurrentCityByLatlngResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public long CityId;
    public String CityName = "";
    public java.util.List<CityPath> CityPath = new java.util.ArrayList<CityPath>();
    public long CountryDistrictId;
    public String CountryName = "";
    public long DistrictId;
    public String DistrictName = "";
    public String DistrictThreeCode = "";
    public double Lat;
    public double Lng;
    public long PoiId;
    public String PoiName = "";
    public long ProvinceDistrictId;
    public String ProvinceName = "";

    public GetCurrentCityByLatlngResponseModel() {
    }
}
