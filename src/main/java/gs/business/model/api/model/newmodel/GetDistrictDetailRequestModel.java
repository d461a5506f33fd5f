/*
 * Request for district details: a list of boxed Long district ids, created empty, and Channel
 * text, empty by default.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictDetailRequestModel extends BaseRequestModel implements Serializable {

    public GetDistrictDetailRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public List<Long> DistrictIds=new ArrayList<>();
    public String Channel="";
}
