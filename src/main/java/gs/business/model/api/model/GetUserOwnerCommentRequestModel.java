package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：获取用户待评论列表请求model
 */
public class GetUserOwnerCommentRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public UserOwnerCommentEntity UserOwnerCommentEntity;

    /**
     * Instantiates a new Get user owner comment request model.
     */
    public GetUserOwnerCommentRequestModel() {        
        // Created here so callers can set fields on UserOwnerCommentEntity without creating it
        // first.
        UserOwnerCommentEntity = new UserOwnerCommentEntity();
    }
}
