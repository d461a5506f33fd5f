/*
 * Holds a TotalCount, a DistrictName and Pinyin, and a SightList of SightList___ entries; the
 * constructor sets both strings to "" and the list to empty, so none starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSightListForAPP620ResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;

    public String DistrictName;
    
    public String Pinyin;
    
    public List<SightList___> SightList;

    public GetSightListForAPP620ResponseModel() {

        DistrictName = "";

        Pinyin = "";

        SightList = new ArrayList<>();

    }
}
