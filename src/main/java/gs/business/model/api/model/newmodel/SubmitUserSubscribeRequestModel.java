/*
 * Carries a subscription change as two long codes, SubscribeStatus and SubscribeType, on top of
 * whatever BaseRequestModel already carries.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class SubmitUserSubscribeRequestModel extends BaseRequestModel implements
        Serializable {
    private static final long serialVersionUID = 1L;
    public long SubscribeStatus;
    public long SubscribeType;
}
