/*
 * Request with a Lat and Lng point and a long Distance, all zero until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCurrentCityByLatlngRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long Distance;
    public double Lat;
    public double Lng;

    public GetCurrentCityByLatlngRequestModel() {
    }
}
