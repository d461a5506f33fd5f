/*
 * Request with IsChina held as a long rather than as a flag, a Month, and PageIndex and PageSize,
 * all zero until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetFeaturedDestinationListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long IsChina;
    public long Month;
    public long PageIndex;
    public long PageSize;

    public GetFeaturedDestinationListRequestModel() {
    }
}
