package gs.business.model.api.model;

import java.io.Serializable;

public class GetSightDetailAggregateRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long SightId;

    public String Uid;

    /**
     * Instantiates a new Get sight detail aggregate request model.
     */
    public GetSightDetailAggregateRequestModel() {
        // Uid defaults to "", so the field is never null after construction.
        Uid = "";
    }
}
