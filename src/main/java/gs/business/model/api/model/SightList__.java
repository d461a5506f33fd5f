/*
 * Sight list entry that also carries ticket and hotel data: flags for hotel, hot status, ticket
 * sales and play, location by district and Lat/Lng, a double Rank, a comment score, and prices in
 * local currency and RMB with a PriceType code. Every string field starts as an empty string
 * rather than null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightList__]
 */
public class SightList__ implements Serializable{

    private static final long serialVersionUID = 1L;

    public boolean HasSightHotel;
    public boolean IsHot;
    public String SightName="";
    public boolean HasTicketSale;
    public double Distance;
    public String DistrictName="";
    public double Lat;
    public long DistrictId;
    public long CommentCount;
    public boolean InChina;
    public double Lng;
    public double Rank;
    public long SightId;
    public double CommentScore;
    public double TicketPrice;
    public long PriceType;
    public double GSLocalPrice;
    public String Level="";
    public String CoverImg="";
    public double GSRMBPrice;
    public String GSLocalCurrency="";
    public boolean HasPlay;
    public String TagName="";
    public String GSLocalCurrencyCName="";
    public String SightMarketingTag="";
}
