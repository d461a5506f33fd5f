/*
 * Holds a TotalCount, a SpecialRestaurantCount, an InChina flag and the Restaurants list, which
 * the constructor creates empty so it is not null on a new instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRestaurantListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long SpecialRestaurantCount;

    public boolean InChina;

    public long TotalCount;
    
    public List<Restaurant> Restaurants;

    /**
     * Instantiates a new Get restaurant list response model.
     */
    public GetRestaurantListResponseModel() {        
        Restaurants = new ArrayList<>();
    }
}
