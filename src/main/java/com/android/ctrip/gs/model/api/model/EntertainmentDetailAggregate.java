/*
 * Serializable aggregate of what is known about one entertainment venue. It holds ids, names,
 * location, contact and visiting texts, and sub-objects for tickets, votes, comments, impressions,
 * hotels and preferential details. It also holds counts, ratings and prices. Strings default to
 * empty, and every nested object and the activity ticket list are created at construction. Callers
 * can therefore read into them without null checks unless a field is reassigned to null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntertainmentDetailAggregate implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long EntertainmentId;
	public String EName = "";
	public String EntertainmentName = "";
	public long PoiId;
	public long DistrictId;
	public String DistrictName = "";
	public long CityId;
	/**
	 * Latitude and Longitude default to 0.0 when the response does not fill them.
	 */
	public double Latitude;
	public double Longitude;
	public String Telephone = "";
	public String OfficalWeb = "";
	public String Introduction = "";
	public String Traffic = "";
	public String OpenTime = "";
	public String PracticalTips = "";
	public String Feature = "";
	public String Address = "";
	public boolean IsInChina;
	public TicketSummaryInfo TicketSummaryInfo = new TicketSummaryInfo();
	public UserVote UserVote = new UserVote();
	public double Rating;
	public double Rank;
	public long ImageTotal;
	public String ImageCoverUrl = "";
	public NearbyResourceStatistics NearbyResourceStatistics = new NearbyResourceStatistics();
	public long ImpressionCount;
	public long JournalCount;
	public long CommentCount;
	public CommentStatistic CommentStatistic = new CommentStatistic();
	public CommentInfo CommentInfo = new CommentInfo();
	public SightHotelInfo SightHotelInfo = new SightHotelInfo();
	public ImpressionInfo ImpressionInfo = new ImpressionInfo();
	/**
	 * HotelMinPrice is a double, so an unset price reads as 0.0 rather than as absent.
	 */
	public double HotelMinPrice;
	public PreferentialDetailInfo PreferentialDetailInfo = new PreferentialDetailInfo();
	public String LocalName = "";
	public List<ActivityTicketInfoList> ActivityTicketInfoList = new ArrayList<ActivityTicketInfoList>();
	public TicketInfo TicketInfo = new TicketInfo();
}
