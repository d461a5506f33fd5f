/*
 * Request holding a list of Integer district ids, created empty so that callers can add ids
 * without creating the list.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiInfoByDistrictIdsRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<Integer> DistrictIds = new ArrayList<Integer>();

    public GetCyWikiInfoByDistrictIdsRequestModel() {
    }
}
