/*
 * Request naming what to un-like by a BusinessId and BusinessType, plus a Platform; all three are
 * long and zero until set.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GSTinyTravelNoteCancelLikeRequestModel extends BaseRequestModel implements Serializable {

    public GSTinyTravelNoteCancelLikeRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long Platform;
    public long BusinessId;
    public long BusinessType;
}
