/*
 * Request with BusinessId, BusinessType, PoiId and UserId as longs that are zero until set, and a
 * Uid string that starts as "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetMyCommentsRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public long BusinessId;
    public long BusinessType;
    public long PoiId;
    public String Uid = "";
    public long UserId;

    public GetMyCommentsRequestModel() {
    }
}
