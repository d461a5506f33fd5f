/*
 * Response pairing a BargainGoodsList of entries with a TotalCount; the list is created empty at
 * construction, and TotalCount is zero until the receiver fills it.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsListByIdsResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public java.util.List<gs.business.model.api.model.BargainGoodsList> BargainGoodsList = new java.util.ArrayList<gs.business.model.api.model.BargainGoodsList>();
    public long TotalCount;

    public GetBargainGoodsListByIdsResponseModel() {
    }
}
