/*
 * Carries a single IsUnread value as a long rather than a boolean, defaulting to 0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description： 判断用户订阅是否有未读的响应Entity
 */
public class GetUserSubscribePushResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long IsUnread;
}
