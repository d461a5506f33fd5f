/*
 * Response wrapping one DistrictHomePageInfoPreTravel object, built empty with the response so it
 * is non-null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoPreTravelResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.DistrictHomePageInfoPreTravel DistrictHomePageInfoPreTravel = new gs.business.model.api.model.DistrictHomePageInfoPreTravel();

    public GetDistrictHomePageInfoPreTravelResponseModel() {
    }
}
