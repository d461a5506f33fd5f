/*
 * Response wrapping one DistrictHomePageInfoInTravel object, built empty with the response so it
 * is non-null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoInTravelResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.DistrictHomePageInfoInTravel DistrictHomePageInfoInTravel = new gs.business.model.api.model.DistrictHomePageInfoInTravel();

    public GetDistrictHomePageInfoInTravelResponseModel() {
    }
}
