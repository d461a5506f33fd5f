/*
 * Carries just a DistrictId, 0 until set, on top of the base request fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description: 获取手机端首页推荐列表
 */
public class GetRecommendBargainGoodsListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long DistrictId;
}
