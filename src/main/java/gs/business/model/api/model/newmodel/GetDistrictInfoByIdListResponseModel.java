/*
 * Response with a TotalCount and a Result list of Result_ items, which starts empty; the count is
 * held separately from the list size.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictInfoByIdListResponseModel extends BaseResponseModel implements Serializable {

    public GetDistrictInfoByIdListResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public long TotalCount;
    public List<Result_> Result=new ArrayList<>();
}
