package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserTravelListByUidResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;

    /**
     * Holds Result______ elements. The list starts empty, so a fresh response iterates zero
     * travels.
     */
    public List<Result______> Result;

    /**
     * Instantiates a new Get user travel list by uid response model.
     */
    public GetUserTravelListByUidResponseModel() {
        Result = new ArrayList<>();
    }
}
