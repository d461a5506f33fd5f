/*
 * Response with an EntertainmentList of EntertainmentList entries, a DistrictName and a Pinyin
 * starting as "", and a TotalCount that is zero until filled.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetEntertainmentListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String DistrictName = "";
    public List<EntertainmentList> EntertainmentList = new ArrayList<EntertainmentList>();
    public String Pinyin = "";
    public long TotalCount;

    public GetEntertainmentListResponseModel() {
    }
}
