/*
 * Request fields: DistrictId, Lat and Lng with a double Distance, a Keyword starting as "", double
 * MinPrice, MaxPrice and RatingMin, SortType, ThemeId, PageIndex with Count, ExceptResourceId, and
 * four Only flags that default to false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetEntertainmentListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long Count;
    public double Distance;
    public long DistrictId;
    public long ExceptResourceId;
    public String Keyword = "";
    public double Lat;
    public double Lng;
    public double MaxPrice;
    public double MinPrice;
    public boolean OnlyGroup;
    public boolean OnlyHigh;
    public boolean OnlySale;
    public boolean OnlySightHotel;
    public long PageIndex;
    public double RatingMin;
    public long SortType;
    public long ThemeId;

    public GetEntertainmentListRequestModel() {
    }
}
