/*
 * Request with three long fields, ParentCyDestId, ParentiGsDestId and SearchType, each zero until
 * set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public long ParentCyDestId;
    public long ParentiGsDestId;
    public long SearchType;

    public GetCyWikiListRequestModel() {
    }
}
