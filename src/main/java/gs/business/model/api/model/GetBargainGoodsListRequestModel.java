/*
 * Request made only of long fields: district, destination, departure and type values plus
 * PageIndex and PageSize; every field defaults to zero, so any field left unset reads as zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long BargainGoodsListDataType;
    public long BargainType;
    public long DepartureTag;
    public long DepartureTime;
    public long DestinationDistrictId;
    public long DestinationTag;
    public long DistrictId;
    public long PageIndex;
    public long PageSize;

    public GetBargainGoodsListRequestModel() {
    }
}
