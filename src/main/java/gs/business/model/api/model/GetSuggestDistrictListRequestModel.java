package gs.business.model.api.model;

import java.io.Serializable;

public class GetSuggestDistrictListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 搜索关键词
     */
    public String Keyword;

    /**
     * StartIndex and Count are longs here, unlike the String pair in
     * GetRankDestInfoByParentIdRequestModel.
     */
    public long StartIndex;

    public long Count;

    /**
     * 纬度
     */
    public double Glat;

    /**
     * 经度
     */
    public double Glon;

    /**
     * Instantiates a new Get suggest district list request model.
     */
    public GetSuggestDistrictListRequestModel() {
        Keyword = "";
    }
}
