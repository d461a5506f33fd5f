/*
 * Response to a subscription delete, adding a long Id that starts at 0 to BaseResponseModel.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DelUserSubscribeResponseModel extends BaseResponseModel implements Serializable {
     public long Id;
    private static final long serialVersionUID = 1L;

    public DelUserSubscribeResponseModel() {
        this.Id = 0;
    }
}
