/*
 * Ties a travel record and one of its content entries to a district and a POI by id, with their
 * display names, a default-district flag and a SortIndex. Names start empty and ids start at zero.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TravelDistrict implements Serializable {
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
