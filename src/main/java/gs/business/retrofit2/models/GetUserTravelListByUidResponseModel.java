/*
 * One page of travel results plus a total count; the Result list starts empty rather than null.
 */
package gs.business.retrofit2.models;

import gs.business.model.api.model.TravelResult;
import gs.business.retrofit2.models.base.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class GetUserTravelListByUidResponseModel extends ResponseBean
{

    public long TotalCount;

    public List<TravelResult> Result = new ArrayList<>();
}
