/*
 * Request fields: a Lat and Lng point with a long Distance, a Flag, ExceptResourceId, and
 * PageIndex with PageSize, all zero until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetNearCityListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long Distance;
    public long ExceptResourceId;
    public long Flag;
    public double Lat;
    public double Lng;
    public long PageIndex;
    public long PageSize;

    public GetNearCityListRequestModel() {
    }
}
