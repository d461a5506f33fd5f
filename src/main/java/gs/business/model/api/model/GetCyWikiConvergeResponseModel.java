/*
 * Response holding a CyWikiList of CyWikiList entries, created empty with the response so it is
 * non-null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiConvergeResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<CyWikiList> CyWikiList = new ArrayList<CyWikiList>();

    public GetCyWikiConvergeResponseModel() {
    }
}
