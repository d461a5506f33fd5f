package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：判断用户是否对POI发表过评价请求
 */
public class GetUserIsCommentPoiRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Uid is a String that defaults to "", while UserId is a long that defaults to 0.
     */
    public String Uid;

    public long PoiId;

    public long BusinessId;

    public long BusinessType;

    public long UserId;

    /**
     * Instantiates a new Get user is comment poi request model.
     */
    public GetUserIsCommentPoiRequestModel() {
        Uid = "";
    }
}
