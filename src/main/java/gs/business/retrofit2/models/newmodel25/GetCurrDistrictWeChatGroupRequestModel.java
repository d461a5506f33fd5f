/*
 * Serializable request model extending RequestBean whose only own field is DistrictId, a long.
 */
package gs.business.retrofit2.models.newmodel25;

import gs.business.retrofit2.models.base.RequestBean;

import java.io.Serializable;

public class GetCurrDistrictWeChatGroupRequestModel extends RequestBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public long DistrictId;
}
