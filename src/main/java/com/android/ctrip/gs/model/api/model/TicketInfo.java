/*
 * One ticket type: a long id, a name that starts as an empty string, and a double price that
 * defaults to 0.0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class TicketInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>门票种类Id</returns>
     */
    public long TicketId ;

    /**
     * <returns>门票种类名称</returns>
     */
    public String TicketName = "";

    /**
     * <returns>门票种类价格</returns>
     */
    public double TicketPrice ;

}
