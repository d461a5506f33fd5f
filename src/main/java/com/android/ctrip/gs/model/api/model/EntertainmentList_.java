/*
 * Serializable list-row summary of an entertainment venue with the same core fields as
 * EntertainmentList. It adds an English name, a ranking flag, and a top comment with its author's
 * name. Here Rank is a long rather than a double. Strings default to empty, numbers to zero and
 * flags to false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class EntertainmentList_ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long PriceType;
	public double GSRMBPrice;
	public double GSLocalPrice;
	public long CommentCount;
	public long DistrictId;
	public String EntertainmentName = "";
	public String EntertainmentEName = "";
	public String GSLocalCurrency = "";
	public String GSLocalCurrencyCName = "";
	public String CoverImg = "";
	public double CommentScore;
	public boolean InChina;
	public long EntertainmentId;
	public String DistrictName = "";
	public double Lng;
	public double Lat;
	public boolean IsHot;
	public boolean HasTicketSale;
	public boolean HasSightHotel;
	public boolean HasGroup;
	public boolean HasHigh;
	public boolean HasPackage;
	public boolean HasGift;
	public boolean HasPlay;
	public double TicketPrice;
	public String TagName = "";
	public double Distance;
	public String ReturnCashDesc = "";
	public String EntertainmentMarketingTag = "";
	public long Rank;
	public boolean IsInRanking;
	public String TopComment = "";
	public String TopCommentUserName = "";
}
