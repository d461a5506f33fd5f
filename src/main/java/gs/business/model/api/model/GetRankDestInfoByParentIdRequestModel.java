/*
 * Carries a parent district id plus StartIndex and Count as strings rather than numbers, so
 * callers must supply them as text; the constructor sets all three to "" so none starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetRankDestInfoByParentIdRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String ParentDistrictId;
    
    public String StartIndex;
    
    public String Count;

    public GetRankDestInfoByParentIdRequestModel() {

        ParentDistrictId = "";
        StartIndex = "";
        Count = "";
    }
}
