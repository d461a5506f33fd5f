/*
 * Summarizes a ticket offer with a description, a type, a price in its own currency with currency
 * fields beside it, and a separate RMB price.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.TicketSummaryInfo]
 */
public class TicketSummaryInfo implements Serializable{
    private static final long serialVersionUID = 1L;

    public String TicketDesc="";
    public double TicketPrice;
    public String Currency="";
    public String CurrencyCName="";
    public double TicketRMBPrice;
    public String TicketType="";
}
