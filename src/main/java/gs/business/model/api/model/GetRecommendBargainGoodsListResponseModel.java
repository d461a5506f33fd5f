/*
 * Holds a TotalCount and a BargainGoodsList whose element type is BargainGoodsList___; the
 * constructor starts that list empty so readers can loop over it without a null check.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecommendBargainGoodsListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;
    
    public List<BargainGoodsList___> BargainGoodsList;

    public GetRecommendBargainGoodsListResponseModel() {

        BargainGoodsList = new ArrayList<BargainGoodsList___>();

    }
}
