/*
 * Gathers everything shown for one sight: identity, text sections, counts, coordinates, and nested
 * objects for tickets, user votes, comment statistics and entries, hotels, impressions and nearby
 * resources. Each nested field is created eagerly and ActivityTicketInfoList starts as an empty
 * ArrayList, so a new instance has no null members, and every text field starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 景点详情实体
 * [gs.business.model.api.model.SightDetailAggregate]
 */
public class SightDetailAggregate implements Serializable{
    private static final long serialVersionUID = 1L;

    public long SightId;
    public String SightName="";
    public String ImageCoverUrl="";
    public String LocalName="";
    public long DistrictId;
    public String DistrictName="";
    public boolean IsInChina;
    public double Rating;
    public double Rank;
    public long JournalCount;
    public long CommentCount;
    public long PoiId;
    public long ImpressionCount;
    public double HotelMinPrice;
    public String Introduction="";
    public String Address="";
    public String Traffic="";
    public String OpenTime="";
    public String PracticalTips="";
    public String Feature="";
    public String Guide="";
    public long ImageTotal;
    /**
     * All the nested members are typed with the underscore-suffixed classes, such as
     * TicketSummaryInfo_ rather than TicketSummaryInfo, so only those variants' fields can be
     * reached through this object.
     */
    public TicketSummaryInfo_ TicketSummaryInfo = new TicketSummaryInfo_();
    public UserVote_ UserVote = new UserVote_();
    public CommentStatistic_ CommentStatistic = new CommentStatistic_();
    public CommentInfo_ CommentInfo = new CommentInfo_();
    public SightHotelInfo_ SightHotelInfo = new SightHotelInfo_();
    public ImpressionInfo_ ImpressionInfo = new ImpressionInfo_();
    /**
     * Coordinates are named Latitude and Longitude here, unlike the Lat and Lon names used in the
     * list entry types.
     */
    public double Latitude;
    public double Longitude;
    public List<ActivityTicketInfoList_> ActivityTicketInfoList = new ArrayList<>();
    public TicketInfo_ TicketInfo = new TicketInfo_();
    public String OfficalWeb="";
    public NearbyResourceStatistics_ NearbyResourceStatistics = new NearbyResourceStatistics_();
    public long CityId;
    public String Telephone="";
    public String EName="";

}
