/*
 * Response holding CyWikiDatas, an ArrayList of GetCyWikiInfoByDistrictIdsSubResponseModel items
 * that is created empty, so an unfilled response has zero items.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCyWikiInfoByDistrictIdsResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<GetCyWikiInfoByDistrictIdsSubResponseModel> CyWikiDatas = new ArrayList<GetCyWikiInfoByDistrictIdsSubResponseModel>();

    public GetCyWikiInfoByDistrictIdsResponseModel() {
    }
}
