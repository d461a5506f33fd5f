/*
 * Request carrying only a VersionIndex on top of the BaseRequestModel fields; it is zero unless
 * set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCheaperGoodsListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long VersionIndex;

    public GetCheaperGoodsListRequestModel() {
    }
}
