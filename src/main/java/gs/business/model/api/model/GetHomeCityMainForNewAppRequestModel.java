/*
 * Request carrying only a DistrictId, zero until the caller sets it.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetHomeCityMainForNewAppRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;

    public GetHomeCityMainForNewAppRequestModel() {
    }
}
