/*
 * Five long counters for sights, restaurants, hotels, entertainment and shops, each zero on a new
 * instance.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class DistrictPoiCount implements Serializable {

    public DistrictPoiCount() {
    }

    private static final long serialVersionUID = 1L;
    public long SightCount;
    public long RestaurantCount;
    public long HotelCount;
    public long EntertainmentCount;
    public long ShopCount;
}
