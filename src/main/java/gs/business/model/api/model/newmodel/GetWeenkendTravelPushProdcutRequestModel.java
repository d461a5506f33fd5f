/*
 * Request naming a DistrictId with PageIndex and PageCount, all long and zero until set, on the
 * BaseRequestModel base.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GetWeenkendTravelPushProdcutRequestModel extends BaseRequestModel implements Serializable {

    public GetWeenkendTravelPushProdcutRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long DistrictId;
    public long PageIndex;
    public long PageCount;
}
