/*
 * Response wrapping one CommentResult, built empty with the response so that it reads as non-null
 * until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCommentResultInfoResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.CommentResult CommentResult = new gs.business.model.api.model.CommentResult();
    public GetCommentResultInfoResponseModel() {
    }
}
