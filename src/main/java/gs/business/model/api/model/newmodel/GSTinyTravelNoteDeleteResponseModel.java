/*
 * Response adding one long ResultData value to the BaseResponseModel base; it is 0 on a new
 * instance.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GSTinyTravelNoteDeleteResponseModel extends BaseResponseModel implements Serializable {

    public GSTinyTravelNoteDeleteResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public long ResultData;
}
