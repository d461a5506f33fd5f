/*
 * Request naming one activity by id to fetch its coupon; the id defaults to zero.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

public class GetActivityCouponRequestModel extends RequestBean
{
    // 活动Id
    public long ActivityId = 0;
}
