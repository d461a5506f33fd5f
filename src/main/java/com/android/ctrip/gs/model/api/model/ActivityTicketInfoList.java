/*
 * Serializable ticket entry holding a name, a numeric id and a price; TicketName starts empty, not
 * null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ActivityTicketInfoList implements Serializable {
    private static final long serialVersionUID = 1L;
    public String TicketName = "";
    public long TicketId;
    public double TicketPrice;
}
