/*
 * Carries sight list filters: district, an excluded resource id, paging by PageIndex and Count,
 * sort, theme, keyword, level, a price range, a point with a distance, a rating floor and three
 * flags.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetSightListForAPP620RequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;

    public long ExceptResourceId;

    public long PageIndex;

    public long Count;

    public long SortType;

    public long ThemeId;

    public String Keyword;

    public long Level;
    
    /**
     * MinPrice and MaxPrice are long here, while GetSightListRequestModel declares them as double,
     * so this request cannot express fractional prices.
     */
    public long MinPrice;
    
    public long MaxPrice;

    public double Lat;
    
    public double Lng;

    public long Distance;

    public boolean OnlyPlay;

    public long RatingMin;

    public boolean OnlySightHotel;

    /**
     * 是否只需要在售的门票景点列表 true: 只取在售的门票景点列表false：取全部景点列表
     */
    public boolean OnlySale;

    /**
     * Instantiates a new Get sight list for app 620 request model.
     */
    public GetSightListForAPP620RequestModel() {

        Keyword = "";

    }
}
