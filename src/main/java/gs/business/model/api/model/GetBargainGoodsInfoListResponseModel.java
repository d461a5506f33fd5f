/*
 * Response holding a list of BargainGoodsInfoList entries and a TotalCount; they start empty and
 * zero, so an unfilled response reads as having no results.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsInfoListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public java.util.List<gs.business.model.api.model.BargainGoodsInfoList> BargainGoodsInfoList = new java.util.ArrayList<gs.business.model.api.model.BargainGoodsInfoList>();
    public long TotalCount;
    public GetBargainGoodsInfoListResponseModel() {
    }
}
