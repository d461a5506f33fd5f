/*
 * Identifies one ticket by a long id, with a name that starts empty and a double price that
 * defaults to 0.0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.TicketInfo]
 */
public class TicketInfo  implements Serializable{

    private static final long serialVersionUID = 1L;

    public long TicketId;
    public String TicketName="";
    public double TicketPrice;

}
