package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：获取用户订阅列表 Response Model
 */
public class GetUserSubscribeByUserIdResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<UserSubscribeList> UserSubscribeList;

    /**
     * Instantiates a new Get user subscribe by user id response model.
     */
    public GetUserSubscribeByUserIdResponseModel() {        
        // Starts as an empty list, so a user with no subscriptions is represented without null.
        UserSubscribeList = new ArrayList<>();
    }
}
