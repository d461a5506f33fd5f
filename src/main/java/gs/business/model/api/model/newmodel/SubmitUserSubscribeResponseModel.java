/*
 * Response to a subscription submit that adds one ResultInfo field to BaseResponseModel; that
 * field starts null because nothing here assigns it.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;
import gs.business.model.api.model.ResultInfo;

import java.io.Serializable;

public class SubmitUserSubscribeResponseModel extends BaseResponseModel
        implements Serializable {
    private static final long serialVersionUID = 1L;
    public ResultInfo ResultInfo;
}
