/*
 * Request wrapping one CommentResultInfoEntity, built empty with the request so callers can set
 * its fields directly without a null check.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCommentResultInfoRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.CommentResultInfoEntity CommentResultInfoEntity = new gs.business.model.api.model.CommentResultInfoEntity();
    public GetCommentResultInfoRequestModel() {
    }
}
