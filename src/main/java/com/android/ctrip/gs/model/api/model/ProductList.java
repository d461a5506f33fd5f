/*
 * Single product entry with an id, a name, a price and an H5 URL; the strings start empty and the
 * price starts at 0.0 until filled.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ProductList implements Serializable{
    
    private static final long serialVersionUID = 1L;
    /**
     * 出行家ID
     */
    public long Id;
    /**
     * 出行家名称
     */
    public String Name = "";
    /**
     * 价格
     */
    public double Price;
    
    /**
     * 私有化组件H5入口url
     */
    public String HybridUrl = "";
}
