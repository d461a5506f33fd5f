/*
 * Serializable filters for a comment statistics request: business, place, tourist-type and star
 * values, all longs that default to 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CommentStatisticInfoRequestArg implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	public long BusinessType;
	public long BusinessId;
	public long POIId;
	public long TouristTypeFilter;
	public long StarFilter;
}
