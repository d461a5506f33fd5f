package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description: 获取用户订阅详情
 */
public class GetUserSubscribeByIdRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String UserSubscribeId;

    /**
     * Instantiates a new Get user subscribe by id request model.
     */
    public GetUserSubscribeByIdRequestModel() {
        // The id is a String here and defaults to "", not 0.
        UserSubscribeId = "";
    }
}
