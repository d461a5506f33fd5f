/*
 * Response holding a list of CommentStatisticInfoResponseList entries, created empty so that an
 * unfilled response reads as having no statistics rather than as null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCommentStatisticInfoResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public java.util.List<gs.business.model.api.model.CommentStatisticInfoResponseList> CommentStatisticInfoResponseList = new java.util.ArrayList<gs.business.model.api.model.CommentStatisticInfoResponseList>();
    public GetCommentStatisticInfoResponseModel() {
    }
}
