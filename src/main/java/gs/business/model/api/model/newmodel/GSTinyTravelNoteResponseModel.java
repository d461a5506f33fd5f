/*
 * Page of results: a TotalCount and a list of Result entries, which starts empty; TotalCount is a
 * field of its own, not derived from the list's size.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSTinyTravelNoteResponseModel extends BaseResponseModel implements Serializable {

    public GSTinyTravelNoteResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public long TotalCount;
    public List<Result> Result=new ArrayList<>();
}
