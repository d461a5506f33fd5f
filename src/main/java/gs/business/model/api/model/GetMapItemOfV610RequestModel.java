/*
 * Request fields: a Lat/Lon point with DistanceKiloMetre, DistrictId, PageIndex and PageCount,
 * RequestDataEnum, ShowOwnCollection and ShowTime flags that default to false, and a
 * ResourceTypeList of Long values that starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetMapItemOfV610RequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public double DistanceKiloMetre;
    public long DistrictId;
    public double Lat;
    public double Lon;
    public long PageCount;
    public long PageIndex;
    public long RequestDataEnum;
    public boolean ShowOwnCollection;
    public boolean ShowTime;
    public java.util.List<Long> ResourceTypeList = new java.util.ArrayList<Long>();

    public GetMapItemOfV610RequestModel() {
    }
}
