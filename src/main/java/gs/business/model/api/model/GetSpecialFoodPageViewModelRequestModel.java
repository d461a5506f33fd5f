/*
 * Carries a DestinationId and a LocationLat/LocationLon pair; all three default to zero until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：目的地特色美食页面
 */
public class GetSpecialFoodPageViewModelRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public double LocationLat;

    public double LocationLon;

    /**
     * 目的地Id
     */
    public long DestinationId;

}
