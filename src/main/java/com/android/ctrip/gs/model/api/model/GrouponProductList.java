/*
 * One product entry with ids, names, a HybridUrl and a double Price beside a separate CurrencyUnit
 * string; SupplierProductId is a string while GrouponProductId is a long.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GrouponProductList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String CurrencyUnit = "";
    public long GrouponProductId;
    public String HybridUrl = "";
    public double Price;
    public String ProductName = "";
    public String SupplierName = "";
    public long SupplierType;
    public String SupplierProductId = "";
}
