package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSightListResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * @Field TotalCount : 总条数
     */
    public long TotalCount;

    /**
     * @Field DistrictName : 目的地中文名称
     */
    public String DistrictName;

    /**
     * @Field Pinyin : 目的地拼音
     */
    public String Pinyin;

    /**
     * @Field SightList : 景点列表
     */
    public List<SightList__> SightList;

    /**
     * Instantiates a new Get sight list response model.
     */
    public GetSightListResponseModel() {

        // The strings start as "" and the list starts empty. A fresh response therefore reads as
        // zero sights without any null checks.
        DistrictName = "";

        Pinyin = "";

        SightList = new ArrayList<>();

    }
}
