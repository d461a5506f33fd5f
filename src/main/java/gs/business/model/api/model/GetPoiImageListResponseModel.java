/*
 * Holds a TotalCount alongside a list of Result entries; the constructor starts the list empty
 * rather than null, so callers can iterate or add to it without a null check.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPoiImageListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;
    
    public List<Result> Result;

    public GetPoiImageListResponseModel() {

        Result = new ArrayList<>();

    }
}
