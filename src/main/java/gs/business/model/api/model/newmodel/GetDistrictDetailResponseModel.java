/*
 * Response whose Result list holds Result__ items, not the Result or Result_ types of neighboring
 * responses; it starts empty.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictDetailResponseModel extends BaseResponseModel implements Serializable {

    public GetDistrictDetailResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public List<Result__> Result=new ArrayList<>();
}
