/*
 * Carries a single numeric ResponseResult, 0 unless set, on top of the base response fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：判断用户是否对POI发表过评价响应
 */
public class GetUserIsCommentPoiResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long ResponseResult;
}
