/*
 * Carries travel list filters: paging, district and PoiId, tag ids, a travel-days range, sort
 * field and direction codes, companion types, a user id, months, photo size, keyword, template
 * version and recommend types.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelListForMobileRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long PageIndex;

    public long PageSize;

    public long DistrictId;

    /**
     * @Field PoiId : Poi ID
     */
    public long PoiId;

    public List<Long> TagIds;

    public long TravelDaysMin;

    public long TravelDaysMax;

    /**
     * 排序字段
     */
    public long OrderByField;

    /**
     * 排序方式
     */
    public long OrderByType;

    public List<Long> CompanionTypeList;

    public String CtripUid;

    public List<Long> TravelMonth;

    public long PhotoWidth;

    public long PhotoHeight;

    public String Keyword;

    /**
     * @Field TemplateVersion : 当前业务需要游记模版版本
     */
    public int TemplateVersion;

    /**
     * @Field RecommendTypeList : 推荐类型集合
     */
    public List<Long> RecommendTypeList;

    /**
     * Instantiates a new Get travel list for mobile request model.
     */
    public GetTravelListForMobileRequestModel() {

        // Every list starts empty and both strings as "", so none is null on a new instance; longs
        // keep their 0 default, so an unset TravelDaysMin and TravelDaysMax are both 0.
        Keyword = "";

        TagIds = new ArrayList<>();

        CompanionTypeList = new ArrayList<>();

        CtripUid = "";

        TravelMonth = new ArrayList<>();

        // TemplateVersion is set to 0 explicitly, the same as the int default, unlike the 2 used
        // by GetTravelDetailForMobileRequestModel and GetUserTravelListByUidRequestModel.
        TemplateVersion = 0;

        RecommendTypeList = new ArrayList<>();
    }
}
