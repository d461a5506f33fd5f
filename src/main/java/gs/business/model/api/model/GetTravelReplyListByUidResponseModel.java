package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelReplyListByUidResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;

    /**
     * Holds Result___ elements. The list starts empty, so a fresh response iterates zero replies.
     */
    public List<Result___> Result;

    /**
     * Instantiates a new Get travel reply list by uid response model.
     */
    public GetTravelReplyListByUidResponseModel() {        
        Result = new ArrayList<>();
    }
}
