/*
 * Serializable comment query: business and place ids, sort, star and tourist filters, page size
 * and index, and two user identifiers, all numbers defaulting to 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CommentResultInfoEntity implements Serializable{
	
	private static final long	serialVersionUID	= 1L;
	public long BusinessType;
	public long BusinessId;
	public long PoiId;
	public long SortType;
	public long StarType;
	public long TouristType;
	public long PageSize;
	public long PageIndex;
	public String Uid = "";
	public long UserId;
}
