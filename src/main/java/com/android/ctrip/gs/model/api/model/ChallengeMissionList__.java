/*
 * Serializable holder for one challenge-mission entry, with public id, name, level, range,
 * counter, district, place and image fields; each String field starts as "" rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ChallengeMissionList__ implements Serializable
{	

	/**
	 * Kept at 1L so Java serialization still reads streams written before fields change.
	 */
	private static final long	serialVersionUID	= 1L;
	
	public long ChallengeMissionId ;
	public String ChallengeMissionName = "";
	public double Level;
	public double Range;
	public long ChallengeCount;
	public long DistrictId;
	public String DistrictName = "";
	public long PoiId;
	public String PoiName = "";
	public long InterestedCount;
	public boolean IsChallengable;
	public String ImageUrl = "";
}
