/*
 * Ticket id, name and double price; SightDetailAggregate holds one of these as its TicketInfo
 * field.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.TicketInfo_]
 */
public class TicketInfo_  implements Serializable{

    private static final long serialVersionUID = 1L;

    public long TicketId;
    public String TicketName="";
    public double TicketPrice;

}
