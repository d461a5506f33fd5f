/*
 * Carries a DistrictId, a GoodsId and a Lat/Lon pair; with no constructor, all four start at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetSpecialGoodsRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 地区id
     */
    public long DistrictId;

    /**
     * Id
     */
    public long GoodsId;

    public double Lat;

    public double Lon;
}
