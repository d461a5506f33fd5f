/*
 * Request carrying a single IsChina flag, false unless the caller sets it.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiConvergeRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsChina;
    public GetCyWikiConvergeRequestModel() {
    }
}
