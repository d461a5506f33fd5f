/*
 * Merchant record nesting BarCodeInfo, PhotoAward and RebateInfo objects, each created on
 * construction, beside a Gift string, MerchantId, MerchantName and a double RebatePercent.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Merchant
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public BarCodeInfo BarCodeInfo = new BarCodeInfo();
    public String Gift = "";
    public long MerchantId;
    public String MerchantName = "";
    public PhotoAward PhotoAward = new PhotoAward();
    public RebateInfo RebateInfo = new RebateInfo();
    public double RebatePercent;
}
