/*
 * Request with an IsUpdateCheck flag, which is false by default, and a WikiIdList typed as Object
 * that starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiByIdsRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsUpdateCheck;
    public java.util.List<Object> WikiIdList = new java.util.ArrayList<Object>();

    public GetCyWikiByIdsRequestModel() {
    }
}
