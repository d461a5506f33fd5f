/*
 * Request naming a DistrictId, with PageIndex and PageSize for paging, all long and zero until
 * set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictGoodsInfoV6RequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;
    public long PageIndex;
    public long PageSize;

    public GetDistrictGoodsInfoV6RequestModel() {
    }
}
