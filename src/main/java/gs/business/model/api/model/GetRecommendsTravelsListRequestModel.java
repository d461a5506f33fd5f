/*
 * Carries only paging values, PageIndex and PageSize, both 0 until set, on top of the base request
 * fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetRecommendsTravelsListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long PageIndex;

    public long PageSize;
}
