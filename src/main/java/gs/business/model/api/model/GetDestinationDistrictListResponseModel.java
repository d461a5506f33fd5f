/*
 * Response holding a DestinationDistrictList of DestinationDistrictList entries; the list starts
 * empty, so an unfilled response has no entries.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDestinationDistrictListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<DestinationDistrictList> DestinationDistrictList = new ArrayList<DestinationDistrictList>();

    public GetDestinationDistrictListResponseModel() {
    }
}
