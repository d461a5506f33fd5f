/*
 * Request carrying one DistrictId on the BaseRequestModel base, zero until the caller sets it.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GetHotSaleNewFirstRoomRequestModel extends BaseRequestModel implements Serializable {

    public GetHotSaleNewFirstRoomRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long DistrictId;
}
