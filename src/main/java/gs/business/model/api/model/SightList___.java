/*
 * Carries the same ticket-aware sight fields as SightList__ and adds an English sight name, a top
 * comment with its author's name, and an IsInRanking flag. Rank is a long here, so it holds whole
 * positions only. All string fields start as empty strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightList___]
 */
public class SightList___ implements Serializable{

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
    public long Rank;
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
    public String SightEName="";
    public String TopComment="";
    public String TopCommentUserName="";
    public boolean IsInRanking;


}
