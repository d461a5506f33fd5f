/*
 * Carries the filters for a restaurant list query: district, location and zone ids, two coordinate
 * pairs, sort and category ids, a keyword, paging, distance, image quality and restaurant ids to
 * exclude.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRestaurantListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;

    public long SortDistrictId;

    public long LocationId;

    public long ZoneId;

    /**
     * LocationLat/LocationLon and PositionLat/PositionLon are two separate coordinate pairs; both
     * default to 0.0 when not set.
     */
    public double LocationLat;

    public double LocationLon;

    public double PositionLat;

    public double PositionLon;

    public long OrderSortId;

    public long PriceSortId;

    public List<Long> SellSortId;

    /**
     * 场景
     */
    public List<Long> SceneSortId;

    public long CuisineId;

    public long BrandId;

    public long FoodId;

    /**
     * 关键字
     */
    public String KeyWord;

    public long PageIndex;

    public long PageSize;

    public long Distance;

    public long CurrentDestId;

    public long ImageQuality;

    public List<Long> ExcludeRestIds;

    /**
     * Instantiates a new Get restaurant list request model.
     */
    public GetRestaurantListRequestModel() {

        // Only the three lists and KeyWord are initialised, so they start empty rather than null;
        // every long and double field keeps its 0 default.
        SellSortId = new ArrayList<>();

        SceneSortId = new ArrayList<>();

        KeyWord = "";

        ExcludeRestIds = new ArrayList<>();

    }
}
