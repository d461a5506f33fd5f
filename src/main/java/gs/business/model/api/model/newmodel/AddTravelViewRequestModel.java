/*
 * Request carrying a single TravelId, zero until set, on the BaseRequestModel base.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class AddTravelViewRequestModel extends BaseRequestModel implements Serializable {

    public AddTravelViewRequestModel() {
    }

    public long TravelId;
}
