/*
 * Request fields: a BargainGoodsIdList of Long ids, which starts empty, and PageIndex and
 * PageSize, both zero until the caller sets them.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsListByIdsRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public java.util.List<Long> BargainGoodsIdList = new java.util.ArrayList<Long>();
    public long PageIndex;
    public long PageSize;

    public GetBargainGoodsListByIdsRequestModel() {
    }
}
