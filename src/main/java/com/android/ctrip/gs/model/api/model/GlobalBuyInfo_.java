/*
 * Field-for-field copy of GlobalBuyInfo as a separate type, so the two cannot be assigned to each
 * other.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GlobalBuyInfo_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean HasBarcode;
    public boolean HasGift;
    public boolean IsGlobalBuyShop;
    public double RebateRate;
}
