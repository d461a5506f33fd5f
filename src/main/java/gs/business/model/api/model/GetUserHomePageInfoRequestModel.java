package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：用户登录后首页信息请求model
 */
public class GetUserHomePageInfoRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * @Field UserClientAuth :用户客户端标识
     */
    public String UserClientAuth;

    /**
     * Instantiates a new Get user home page info request model.
     */
    public GetUserHomePageInfoRequestModel() {
        // Defaults to "", so a request built without setting it still holds a non-null string.
        UserClientAuth = "";
    }
}
