/*
 * Request naming a DistrictId and a CurrentDistrictId plus Lat and Lon as doubles, so fractional
 * coordinates fit; all default to zero.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GetDistrictInfoForGsAppRequestModel extends BaseRequestModel implements Serializable {

    public GetDistrictInfoForGsAppRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long DistrictId;
    public long CurrentDistrictId;
    public double Lat;
    public double Lon;
}
