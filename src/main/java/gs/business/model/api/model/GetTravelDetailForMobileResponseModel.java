/*
 * Holds a list of Result_ entries, created empty in the constructor so it is not null on a new
 * instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelDetailForMobileResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<Result_> Result;

    public GetTravelDetailForMobileResponseModel() {

        Result = new ArrayList<>();
    }
}
