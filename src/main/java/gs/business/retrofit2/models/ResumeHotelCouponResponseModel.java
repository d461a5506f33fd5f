/*
 * Whether a hotel coupon exists, with one amount-and-text coupon each for China and overseas.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;

public class ResumeHotelCouponResponseModel extends ResponseBean
{
    /**
     * This is an inner class, so each instance is tied to a response; both fields create one up
     * front.
     */
    public class Coupon
    {
        public int CouponAmount = 0;
        public String CouponInfo = "";
    }
    public boolean HasCoupon = false;
    public Coupon ChinaCoupon = new Coupon();
    public Coupon OverSeaCoupon = new Coupon();
}
