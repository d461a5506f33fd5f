/*
 * Response with an EntertainmentList of EntertainmentList_ entries, a DistrictName and a Pinyin
 * that start as "", and a TotalCount that starts at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetEntertainmentListForAPP620ResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String DistrictName = "";
    public List<EntertainmentList_> EntertainmentList = new ArrayList<EntertainmentList_>();
    public String Pinyin = "";
    public long TotalCount;

    public GetEntertainmentListForAPP620ResponseModel() {
    }
}
