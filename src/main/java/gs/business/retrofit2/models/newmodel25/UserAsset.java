/*
 * Serializable counts of a user's coupons, orders, balance and points, each a long that starts at
 * 0.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class UserAsset implements Serializable {

    private static final long serialVersionUID = 1L;

    public long CouponCount;//优惠券数量
    public long OrderCount;//订单数量
    public long MoneyCount;//美元的可用余额
    public long IntegralCount;//积分数量
}
