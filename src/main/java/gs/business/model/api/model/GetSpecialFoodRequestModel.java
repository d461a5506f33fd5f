/*
 * Carries a FoodId, a DistrictId and an ImageQuality code, all long and 0 unless set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetSpecialFoodRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long FoodId;

    public long DistrictId;

    public long ImageQuality;
}
