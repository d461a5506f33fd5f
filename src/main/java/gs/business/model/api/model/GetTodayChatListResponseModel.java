/*
 * Holds a PageCount rather than a total item count, and a TodayChatList created empty in the
 * constructor so it is not null on a new instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTodayChatListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long PageCount;

    public List<TodayChatList> TodayChatList;

    public GetTodayChatListResponseModel() {

        TodayChatList = new ArrayList<TodayChatList>();

    }
}
