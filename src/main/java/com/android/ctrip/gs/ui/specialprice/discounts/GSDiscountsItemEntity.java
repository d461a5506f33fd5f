/*
 * Plain holder for one discounted good, filled from API data and shown by the adapter; the text
 * fields default to empty strings.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

public class GSDiscountsItemEntity {

    public String title = "";


    public long bargainType;
    public String bargainTypeName = "";
    public double price;
    public double bargainPrice;
    public double discount;
    public long bargainGoodsId;
    public String coverImageUrl = "";
}
