/*
 * Request passing PhotoHeight and PhotoWidth as longs on the BaseRequestModel base; both are zero
 * until the caller sets them.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GetTodayBestTravelRequestModel extends BaseRequestModel implements Serializable {

    public GetTodayBestTravelRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long PhotoHeight;
    public long PhotoWidth;

}
