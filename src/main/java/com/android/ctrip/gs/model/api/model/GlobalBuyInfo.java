/*
 * Serializable holder of three boolean flags and a double RebateRate, all defaulting to false or
 * 0.0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GlobalBuyInfo
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public boolean HasBarcode;
    public boolean HasGift;
    public boolean IsGlobalBuyShop;
    public double RebateRate;
}
