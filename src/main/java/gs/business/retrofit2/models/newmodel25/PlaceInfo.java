/*
 * Place attached to a post, with a business, a place type, a poi and a nested district.
 * buildPlaceInfo returns null instead of a place when poiId is 0.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class PlaceInfo {
    public Long businessId;

    public String name;
    public Long placeType;
    public Long poiId;

    /**
     * Neither constructor sets address, so it stays an empty string.
     */
    public String address = "";
    public DistrictInfo districtInfo;

    public PlaceInfo() {
    }

    public PlaceInfo(Long businessId, String businessName, Long placeType, Long poiId, Long districtId, String districtName) {
        this.businessId = businessId;
        this.name = businessName;
        this.placeType = placeType;
        this.poiId = poiId;
        // The district is created every time, even when districtId or districtName is null.
        this.districtInfo = new DistrictInfo(districtId, districtName);
    }

    public static PlaceInfo buildPlaceInfo(Long businessId, String businessName, Long placeType, Long poiId, Long districtId, String districtName) {
        // This comparison unboxes poiId, so a null poiId throws NullPointerException. For example,
        // poiId 0 returns null, and poiId 42 returns a full PlaceInfo.
        if (poiId == 0) {
            return null;
        }
        return new PlaceInfo(businessId, businessName, placeType, poiId, districtId, districtName);
    }

    public static class DistrictInfo implements Serializable {
        public Long districtId = 0L;
        public String districtName = "";

        public DistrictInfo() {
        }

        public DistrictInfo(Long districtId, String districtName) {
            this.districtId = districtId;
            this.districtName = districtName;
        }
    }

}
