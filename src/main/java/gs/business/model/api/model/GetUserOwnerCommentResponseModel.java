package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：获取用户待评论列表响应model
 */
public class GetUserOwnerCommentResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public CommentResult_ CommentResult;

    /**
     * Instantiates a new Get user owner comment response model.
     */
    public GetUserOwnerCommentResponseModel() {        
        // Created here so a fresh response never has a null CommentResult.
        CommentResult = new CommentResult_();
    }
}
