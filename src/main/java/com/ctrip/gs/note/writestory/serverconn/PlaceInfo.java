/*
 * Builds a serializable place payload from the location chosen while editing a story.
 * buildPlaceInfo reads the edit model's location and, when it has a nonzero poiId, copies its
 * business, name, type, POI and district fields into a PlaceInfo. The district values go into a
 * nested DistrictInfo.
 */
package com.ctrip.gs.note.writestory.serverconn;

import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import java.io.Serializable;

public class PlaceInfo implements Serializable {
    public DistrictInfo districtInfo;
    public String address = "";
    public Long businessId;                 //商品id
    public String name;                //商品名称，或者poi名称
    public Long placeType;                 //业务类型(poi类型)
    public Long poiId;

    /**
     * Returns null when no location is set or its poiId is 0, so callers must handle a missing
     * place. address is never filled here and keeps its empty default.
     */
    public static PlaceInfo buildPlaceInfo(StoryEditModel info) {
        LocationChooseActivity.LocationInfo place = info.getLocationInfo();
        if (place != null && place.poiId != 0) {
            return new PlaceInfo(
                    (long)place.businessId,
                    place.name,
                    (long)place.poiType,
                    (long)place.poiId,
                    (long)place.districtId,
                    place.districtName
            );
        }
        return null;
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

    public PlaceInfo() {}

    public PlaceInfo(Long businessId, String name, Long placeType, Long poiId, Long districtId, String districtName) {
        this.businessId = businessId;
        this.name = name;
        this.placeType = placeType;
        this.poiId = poiId;
        this.districtInfo = new DistrictInfo(districtId, districtName);
    }

}
