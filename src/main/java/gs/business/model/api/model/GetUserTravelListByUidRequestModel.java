package gs.business.model.api.model;

import java.io.Serializable;

public class GetUserTravelListByUidRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long PageIndex;

    public long PageSize;

    public String ClientAuth;

    public long PhotoWidth;

    public long PhotoHeight;

    /**
     * IsOwner, NeedUnreadCount and FromMobile all default to false.
     */
    public boolean IsOwner;

    /**
     * @Field NeedUnreadCount: 是否需要获取未读消息数,默认false
     */
    public boolean NeedUnreadCount;

    /**
     * @Field TemplateVersion : 当前业务需要游记模版版本
     */
    public int TemplateVersion;

    /**
     * @Field FromMobile: 判断客户端是否为手机端
     */
    public boolean FromMobile;

    /**
     * Instantiates a new Get user travel list by uid request model.
     */
    public GetUserTravelListByUidRequestModel() {
        ClientAuth = "";
        // TemplateVersion defaults to 2, the same as the detail request and unlike the travel list
        // request's 0.
        TemplateVersion = 2;
    }
}
