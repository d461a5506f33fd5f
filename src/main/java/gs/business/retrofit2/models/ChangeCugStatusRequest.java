/*
 * Request to change a user's publish status on one cug; both fields default to zero.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

/* 改变用户闺蜜圏的状态 */
public class ChangeCugStatusRequest extends RequestBean{
    public int userPublishStatus = 0;
    public long cugId = 0;
}
