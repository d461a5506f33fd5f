/*
 * Serializable play type and play time with three star ratings. Here PlayTime is a long, not a
 * double as in the underscore variants.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long PlayType;
	public long PlayTime;
	public double SightStar;
	public double InterestStar;
	public double CostPerformanceStar;
}
