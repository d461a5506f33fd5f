/*
 * Serializable set of business flags, all false by default, plus a return percentage.
 * ReturnPercent is a separate double, and nothing in this class ties it to HasReturn.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BusinessLabel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 是否有全球购物
     */
    public boolean HasGlobalShopping;
    /**
     * 是否有返现
     */
    public boolean HasReturn;

    /**
     * 是否有礼品
     */
    public boolean HasGift;

    /**
     * 是否组团
     */
    public boolean HasGroup;

    /**
     * 是否有门票
     */
    public boolean HasTicket;

    /**
     * 是否有折扣
     */
    public boolean HasDiscount;

    /**
     * 是否有高星级商家
     */
    public boolean HasHighMerchant;

    /**
     * 是否有门票+酒店
     */
    public boolean HasSightHotel;

    /**
     * 是否玩乐
     */
    public boolean HasPlay;
    /**
     * 是否有打包
     */
    public boolean HasPackage;
    /**
     * 返现百分比
     */
    public double ReturnPercent;
}
