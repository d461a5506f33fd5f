package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description： 获取用户订阅列表 Request Model
 */
public class GetUserSubscribeByUserIdRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * UserId is a String here, unlike the long UserId in GetUserIsCommentPoiRequestModel.
     */
    public String UserId;

    /**
     * Instantiates a new Get user subscribe by user id request model.
     */
    public GetUserSubscribeByUserIdRequestModel() {
        UserId = "";
    }
}
