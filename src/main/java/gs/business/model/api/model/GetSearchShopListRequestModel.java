/*
 * Carries shop search parameters: district, shop and POI ids to exclude, keyword, sight, paging,
 * sort, distance range, theme, zone, discount type and a latitude/longitude pair.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description: 搜索场馆的服务
 */
public class GetSearchShopListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;

    public long ExcludeShopId;

    public long ExcludePoiId;

    public String Keyword;

    public long SightId;

    public long PageIndex;

    public long PageSize;

    /**
     * ImageQuality is a String here, unlike the long ImageQuality in the restaurant and special
     * food requests, and starts as "" like Keyword.
     */
    public String ImageQuality ;

    public long SortType;

    public long DistanceRange;

    public long ThemeId;

    public long ZoneId;

    public long DiscountType;

    public double Latitude;

    public double Longitude;

    /**
     * Instantiates a new Get search shop list request model.
     */
    public GetSearchShopListRequestModel() {
        Keyword = "";
        ImageQuality = "";
    }
}
