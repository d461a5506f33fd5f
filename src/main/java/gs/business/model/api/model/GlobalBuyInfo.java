/*
 * Serializable holder of three flags and a RebateRate double; it has no base class and no
 * constructor, so the flags start false and the rate at 0.0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GlobalBuyInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean HasBarcode;

    public boolean HasGift;

    public double RebateRate;

    public boolean IsGlobalBuyShop;
}
