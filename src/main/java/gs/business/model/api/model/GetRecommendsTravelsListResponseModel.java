/*
 * Holds a TotalCount and a TravelList of TravelList_ entries, with the list created empty in the
 * constructor so it is not null on a new instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecommendsTravelsListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;

    public List<TravelList_> TravelList;

    public GetRecommendsTravelsListResponseModel() {

        TravelList = new ArrayList<TravelList_>();
    }
}
