package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelListForMobileResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;

    /**
     * The element type is Result__, which is distinct from the Result_ used by the detail
     * response.
     */
    public List<Result__> Result;

    /**
     * Instantiates a new Get travel list for mobile response model.
     */
    public GetTravelListForMobileResponseModel() {        
        Result = new ArrayList<>();
    }
}
