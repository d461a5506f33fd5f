/*
 * Response holding a CyWikiList of CyWikiList entries, created empty so it is non-null until
 * reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<CyWikiList> CyWikiList = new ArrayList<CyWikiList>();
    public GetCyWikiListResponseModel() {
    }
}
