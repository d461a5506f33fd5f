/*
 * Serializable list-row summary of an entertainment venue. It holds ids, coordinates, rank,
 * distance, prices in RMB and in a local currency, comment count and score, cover image, tag texts
 * and a set of availability flags. Strings default to empty, numbers to zero and flags to false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class EntertainmentList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public long EntertainmentId;
	public long PriceType;
	public long CommentCount;
	public double Lat;
	public double Lng;
	public double Rank;
	public double Distance;
	public double GSRMBPrice;
	public double GSLocalPrice;
	public double CommentScore;
	public String EntertainmentName = "";
	public String DistrictName = "";
	public String GSLocalCurrency = "";
	public String GSLocalCurrencyCName = "";
	public boolean InChina;
	public boolean IsHot;
	public String CoverImg = "";
	public boolean HasTicketSale;
	public boolean HasSightHotel;
	public boolean HasGroup;
	public boolean HasHigh;
	public boolean HasPackage;
	public boolean HasGift;
	public boolean HasPlay;
	public double TicketPrice;
	public String TagName = "";
	public String ReturnCashDesc = "";
	public String EntertainmentMarketingTag = "";
}
