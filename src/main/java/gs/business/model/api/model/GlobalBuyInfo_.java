/*
 * Serializable holder of one double rate and three boolean flags, which read 0.0 and false until
 * assigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GlobalBuyInfo_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public double RebateRate;

    public boolean HasGift;

    public boolean HasBarcode;

    public boolean IsGlobalBuyShop;

}
