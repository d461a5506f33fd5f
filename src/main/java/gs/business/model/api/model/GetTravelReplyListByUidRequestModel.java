package gs.business.model.api.model;

import java.io.Serializable;

public class GetTravelReplyListByUidRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long PageIndex;

    public long PageSize;

    /**
     * Id reads as 0 and the uid string as "" when unset.
     */
    public long Id;

    public String CtripUid;

    /**
     * Instantiates a new Get travel reply list by uid request model.
     */
    public GetTravelReplyListByUidRequestModel() {
        CtripUid = "";
    }
}
