/*
 * Request whose DistrictId is a String starting as "", unlike the long ids elsewhere, with a
 * String Uid and a long UserId.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoPreTravelRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String DistrictId = "";
    public String Uid = "";
    public long UserId;

    public GetDistrictHomePageInfoPreTravelRequestModel() {
    }
}
