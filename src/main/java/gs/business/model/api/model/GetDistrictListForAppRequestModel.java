/*
 * Request made of a Coord built empty at construction, numeric Count, Distance, Start, MinScore
 * and district ids, String OrderType, DistrictType and QueryType starting as "", and an empty
 * ImageSizes list.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetDistrictListForAppRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public Coord Coord = new Coord();
    public long Count;
    public long Distance;
    public long ExcludeDistrictId;
    public long RootDistrictId;
    public double MinScore;
    public String OrderType = "";
    public String DistrictType = "";
    public long Start;
    public String QueryType = "";
    public java.util.List<String> ImageSizes = new java.util.ArrayList<String>();

    public GetDistrictListForAppRequestModel() {
    }
}
