/*
 * Response with a HighlightList of HighlightList_ entries, created empty, a SharImgUrl string
 * starting as "", and a TotalCount of zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHighlightListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<HighlightList_> HighlightList = new ArrayList<HighlightList_>();
    public String SharImgUrl = "";
    public long TotalCount;

    public GetHighlightListResponseModel() {
    }
}
