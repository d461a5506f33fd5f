/*
 * Paged request with PageIndex and PageSize plus PhotoWidth and PhotoHeight, all long and zero
 * until the caller sets them.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GSTinyTravelNoteRequestModel extends BaseRequestModel implements Serializable {

    public GSTinyTravelNoteRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long PageIndex;
    public long PageSize;
    public long PhotoWidth;
    public long PhotoHeight;
}
