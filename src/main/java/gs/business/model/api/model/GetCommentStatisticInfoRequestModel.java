/*
 * Request holding a list of CommentStatisticInfoRequestArg entries; the list starts empty, so
 * callers can add arguments to it directly instead of assigning a new list.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCommentStatisticInfoRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public java.util.List<gs.business.model.api.model.CommentStatisticInfoRequestArg> CommentStatisticInfoRequestArgs = new java.util.ArrayList<gs.business.model.api.model.CommentStatisticInfoRequestArg>();
    public GetCommentStatisticInfoRequestModel() {
    }
}
