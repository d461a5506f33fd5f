/*
 * Carries a RestaurantId and an ImageQuality code, both long and 0 unless set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetRestaurantDetailRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 餐馆ID
     */
    public long RestaurantId;
    /**
     * 图片质量
     */
    public long ImageQuality;
}
