/*
 * Response with a Result list of Result_____ entries, two message strings that start as "", and a
 * TotalCount that is zero until filled.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictListForAppResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ResponseMessage1 = "";
    public java.util.List<Result_____> Result = new java.util.ArrayList<Result_____>();
    public String ResponseMessage = "";
    public long TotalCount;

    public GetDistrictListForAppResponseModel() {
    }
}
