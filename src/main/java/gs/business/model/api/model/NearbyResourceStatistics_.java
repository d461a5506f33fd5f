/*
 * Has the same four counters as NearbyResourceStatistics under a separate type, so an instance of
 * one can't be used as the other.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class NearbyResourceStatistics_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long HotelCount;

    public long SightCount;

    public long RestaurantCount;

    public long GroupCount;

}
