package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Carries the same filters as GetSightListForAPP620RequestModel, but prices, distance and rating
 * are doubles. Copying them into that class needs a cast.
 */
public class GetSightListRequestModel extends BaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 目的地ID
     */
    public long DistrictId;

    /**
     * 排除景点ID
     */
    public long ExceptResourceId;

    /**
     * 页码
     */
    public long PageIndex;

    /**
     * 数量
     */
    public long Count;

    public long SortType;

    /**
     * 主题ID
     */
    public long ThemeId;

    /**
     * @Field Keyword : 关键字
     */
    public String Keyword;

    /**
     * @Field Level : 类型
     */
    public long Level;

    /**
     * 最低门票价
     */
    public double MinPrice;

    /**
     * 最高门票价
     */
    public double MaxPrice;

    /**
     * 纬度
     */
    public double Lat;

    /**
     * 经度
     */
    public double Lng;

    /**
     * 距离
     */
    public double Distance;

    /**
     * 最低评分
     */
    public double RatingMin;

    /**
     * Defaults to false, like OnlySale.
     */
    public boolean OnlySightHotel;

    /**
     * 是否只需要在售门票的景点
     */
    public boolean OnlySale;

    /**
     * Instantiates a new Get sight list request model.
     */
    public GetSightListRequestModel() {

        Keyword = "";

    }
}
