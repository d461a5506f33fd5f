package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：获取用户所有评论列表Model
 */
public class GetUserTotalCommentListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public Arg Arg;

    /**
     * Instantiates a new Get user total comment list request model.
     */
    public GetUserTotalCommentListRequestModel() {
        // Created here so callers can fill Arg's fields without creating it first.
        Arg = new Arg();
    }
}
