/*
 * Like GlobalBuyInfo with an extra HasRebate flag; the booleans default to false and RebateRate to
 * 0.0 until populated.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GlobalBuyInfo__
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean HasBarcode;
    public boolean HasGift;
    public boolean HasRebate;
    public boolean IsGlobalBuyShop;
    public double RebateRate;
}
