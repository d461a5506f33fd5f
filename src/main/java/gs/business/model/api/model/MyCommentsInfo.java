/*
 * Serializable set of comments in which TotalCount is kept apart from the CommentInfo list; it is
 * not derived from the list's size, so the two can differ.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommentsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public long TotalCount;

    public List<CommentInfo___> CommentInfo = new ArrayList<CommentInfo___>();

}
