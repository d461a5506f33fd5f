package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：用户登录后首页信息响应model
 */
public class GetUserHomePageInfoResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * @Field HeadsPhotoImageUrl :用户头像地址
     */
    public String HeadsPhotoImageUrl;

    /**
     * @Field NickName :用户昵称
     */
    public String NickName;

    /**
     * Instantiates a new Get user home page info response model.
     */
    public GetUserHomePageInfoResponseModel() {
        // Both strings start as "", so a response with no photo or nickname set yields empty text
        // rather than null.
        HeadsPhotoImageUrl = "";
        NickName = "";
    }
}
