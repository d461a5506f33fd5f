/*
 * Ticket price summary: description, local currency and its Chinese name, the price in local
 * currency, a ticket type label and the same price in RMB. Both prices default to 0.0 and nothing
 * here converts one into the other.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class TicketSummaryInfo_ implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>门票价格概括</returns>
     */
    public String TicketDesc = "";

    /**
     * <returns>当地货币</returns>
     */
    public String Currency = "";

    /**
     * <returns>当地货币中文名称</returns>
     */
    public String CurrencyCName = "";

    /**
     * <returns>门票当地货币价格</returns>
     */
    public double TicketPrice ;

    /**
     * <returns>门票类型</returns>
     */
    public String TicketType = "";

    /**
     * <returns>RMB价格</returns>
     */
    public double TicketRMBPrice ;

}
