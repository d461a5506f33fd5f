/*
 * Serializable set of four long counts for hotels, sights, restaurants and groups, each zero until
 * set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class NearbyResourceStatistics implements Serializable {

    private static final long serialVersionUID = 1L;

    public long HotelCount;

    public long SightCount;

    public long RestaurantCount;

    public long GroupCount;

}
