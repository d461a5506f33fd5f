/*
 * Has the same rate and flags as GlobalBuyInfo_ plus HasRebate; because it is a separate type,
 * neither class can be assigned to the other.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GlobalBuyInfo__ implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean HasRebate;

    public double RebateRate;

    public boolean HasGift;

    public boolean HasBarcode;

    public boolean IsGlobalBuyShop;

}
