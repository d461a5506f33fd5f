/*
 * Holds a TotalCount and a SuggestDistrictList of SuggestDistrictList entries; the list is created
 * empty in the constructor so readers need no null check on a new instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSuggestDistrictListResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public long TotalCount;

    public List<SuggestDistrictList> SuggestDistrictList;

    /**
     * Instantiates a new Get suggest district list response model.
     */
    public GetSuggestDistrictListResponseModel() {
        SuggestDistrictList = new ArrayList<>();
    }
}
