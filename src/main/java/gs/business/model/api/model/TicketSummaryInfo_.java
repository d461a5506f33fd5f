/*
 * Ticket summary with description and type text, a local price with its currency and currency
 * name, and an RMB price; SightDetailAggregate embeds this variant.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.TicketSummaryInfo_]
 */
public class TicketSummaryInfo_ implements Serializable{
    private static final long serialVersionUID = 1L;

    public String TicketDesc="";
    public double TicketPrice;
    public String Currency="";
    public String CurrencyCName="";
    public double TicketRMBPrice;
    public String TicketType="";
}
