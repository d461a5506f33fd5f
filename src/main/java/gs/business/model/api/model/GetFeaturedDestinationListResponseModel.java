/*
 * Response with a FeaturedDestinationList, created empty, and a PageCount that is zero until the
 * receiver fills it.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFeaturedDestinationListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<FeaturedDestinationList> FeaturedDestinationList = new ArrayList<FeaturedDestinationList>();
    public long PageCount;

    public GetFeaturedDestinationListResponseModel() {
    }
}
