/*
 * One page of places with a total count; result and placeList start non-null, and totalCount
 * defaults to zero.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.PlaceInfo;
import gs.business.retrofit2.models.newmodel25.ResultDto;

import java.util.ArrayList;
import java.util.List;

public class GetLocationResponseModel extends ResponseBean {

    public ResultDto result = new ResultDto();
    public List<PlaceInfo> placeList = new ArrayList<>();
    public int totalCount;
}
