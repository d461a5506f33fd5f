/*
 * Request to delete one user subscription, identified by UserSubscribeId (starting at 0), on top
 * of BaseRequestModel.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DelUserSubscribeRequestModel extends BaseRequestModel implements Serializable {
     public long UserSubscribeId;
    private static final long serialVersionUID = 1L;

    public DelUserSubscribeRequestModel() {
        this.UserSubscribeId = 0;
    }
}
