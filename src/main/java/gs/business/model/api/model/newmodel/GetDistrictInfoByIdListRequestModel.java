/*
 * Request with a district id list and an isAllStatus flag; unlike most models here, both field
 * names start lower-case, and the flag defaults to false.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictInfoByIdListRequestModel extends BaseRequestModel implements Serializable {

    public GetDistrictInfoByIdListRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public boolean isAllStatus;
    public List<Long> districtIdList=new ArrayList<>();
}
