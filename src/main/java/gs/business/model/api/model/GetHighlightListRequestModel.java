/*
 * Request with DistrictId, PageIndex and PageCount, all long and zero until the caller sets them.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetHighlightListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;
    public long PageCount;
    public long PageIndex;

    public GetHighlightListRequestModel() {
    }
}
