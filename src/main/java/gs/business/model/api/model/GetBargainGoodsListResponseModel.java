/*
 * Response with two lists, AdvertisementList and a BargainGoodsList of BargainGoodsList_ entries,
 * plus BargainGoodsTotalCount; both lists start empty and the count starts at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public java.util.List<AdvertisementList> AdvertisementList = new java.util.ArrayList<AdvertisementList>();
    public java.util.List<BargainGoodsList_> BargainGoodsList = new java.util.ArrayList<BargainGoodsList_>();
    public long BargainGoodsTotalCount;

    public GetBargainGoodsListResponseModel() {
    }
}
