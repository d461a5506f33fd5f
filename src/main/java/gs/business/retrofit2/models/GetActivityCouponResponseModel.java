/*
 * Coupon shown for an activity: a title, the coupon name, usage text, and a button's target and
 * label. Each string defaults to empty, not null.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;

public class GetActivityCouponResponseModel extends ResponseBean
{
    // 活动名称
    public String Title = "";
    // 优惠券名称
    public String Name = "";
    // 使用说明
    public String Desc = "";
    // 按钮跳转地址
    public String RedirectUrl = "";
    // 按钮文字
    public String RedirectText = "";
}
