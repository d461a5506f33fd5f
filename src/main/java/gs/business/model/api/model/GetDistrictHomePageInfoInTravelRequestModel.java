/*
 * Request with a long DistrictId and a Glat, Glon coordinate pair, all zero until the caller sets
 * them.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoInTravelRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;
    public double Glat;
    public double Glon;

    public GetDistrictHomePageInfoInTravelRequestModel() {
    }
}
