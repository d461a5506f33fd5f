/*
 * Response with a RecommendGoodsList and a TotalCount; the list starts empty and the count at
 * zero, so an unfilled response reads as having no goods.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictGoodsInfoV6ResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<RecommendGoodsList> RecommendGoodsList = new ArrayList<RecommendGoodsList>();
    public long TotalCount;

    public GetDistrictGoodsInfoV6ResponseModel() {
    }
}
