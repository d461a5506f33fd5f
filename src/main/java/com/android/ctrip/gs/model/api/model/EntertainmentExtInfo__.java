/*
 * Serializable numeric record of play type, play time as a double and three star ratings, all zero
 * by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo__ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public double PlayTime;
	public double SightStar;
	public double InterestStar;
	public double CostPerformanceStar;
	public long PlayType;
}
