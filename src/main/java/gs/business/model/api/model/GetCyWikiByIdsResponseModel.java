/*
 * Response holding a CyWikiList of CyWikiList__ entries, created empty so an unfilled response has
 * no entries.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiByIdsResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public java.util.List<CyWikiList__> CyWikiList = new java.util.ArrayList<CyWikiList__>();
    public GetCyWikiByIdsResponseModel() {
    }
}
