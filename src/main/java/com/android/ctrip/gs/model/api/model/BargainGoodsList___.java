/*
 * Field-for-field match of BargainGoodsList, with a single Destination string and a string
 * Discount, kept as a separate serializable type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BargainGoodsList___ implements Serializable {
    private static final long serialVersionUID = 1L;
    public long BargainGoodsId;
    public String BargainGoodsName = "";
    public String CoverImageUrl = "";
    public String Destination = "";
    public String BargainTypeName = "";
    public double BargainPrice;
    public String Discount = "";
    public double Price;
}
