/*
 * Request with a CategoryId and lower-case pageindex and pagesize paging values, all int and zero
 * until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiByCategoryIdRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int CategoryId;
    public int pageindex;
    public int pagesize;

    public GetCyWikiByCategoryIdRequestModel() {
    }
}
