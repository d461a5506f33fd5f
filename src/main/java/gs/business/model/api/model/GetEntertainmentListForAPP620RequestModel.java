/*
 * Request fields: district, Lat/Lng with Distance, Keyword, price and rating bounds, SortType,
 * ThemeId, PageIndex with Count, ExceptResourceId, and five Only flags that default to false.
 * Unlike GetEntertainmentListRequestModel, it holds Distance, the prices and RatingMin as long,
 * and it adds OnlyPlay.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetEntertainmentListForAPP620RequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long Count;
    public long Distance;
    public long DistrictId;
    public long ExceptResourceId;
    public String Keyword = "";
    public double Lat;
    public double Lng;
    public long MaxPrice;
    public long MinPrice;
    public boolean OnlyGroup;
    public boolean OnlyHigh;
    public boolean OnlyPlay;
    public boolean OnlySale;

    public boolean OnlySightHotel;
    public long PageIndex;
    public long RatingMin;
    public long SortType;
    public long ThemeId;

    public GetEntertainmentListForAPP620RequestModel() {
    }
}
