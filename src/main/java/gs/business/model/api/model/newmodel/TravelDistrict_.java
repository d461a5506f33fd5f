/*
 * Has the same fields as TravelDistrict in a distinct type, so values move between the two only by
 * copying each field, and both start with empty names and zero ids.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TravelDistrict_ implements Serializable {
    private static final long serialVersionUID = 1L;
    public long DistrictId;
    public String Name = "";
    public long TravelId;
    public long TravelContentId;
    public long POIId;
    public String POIName = "";
    public boolean IsDefaultDistrict;
    public long SortIndex;
    public long TravelDistrictId;
    public long TravelPOIId;
}
