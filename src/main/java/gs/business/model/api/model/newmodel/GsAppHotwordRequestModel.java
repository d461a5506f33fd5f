/*
 * Request with a DistrictId and double Lat and Lon on the BaseRequestModel base; all three are
 * zero until set.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GsAppHotwordRequestModel extends BaseRequestModel implements Serializable {

    public GsAppHotwordRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long DistrictId;
    public double Lat;
    public double Lon;
}
