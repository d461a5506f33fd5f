/*
 * Summary of a sight's ticket pricing: description text, local currency code and Chinese name, a
 * price, a ticket type label and a second price figure. Strings start empty and prices at 0.0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class TicketSummaryInfo implements Serializable {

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
     * <returns>门票价格</returns>
     */
    public double TicketPrice ;

    /**
     * <returns>门票类型</returns>
     */
    public String TicketType = "";

    /**
     * Undocumented double; 0.0 unless set.
     */
    public double TicketRMBPrice ;

}
