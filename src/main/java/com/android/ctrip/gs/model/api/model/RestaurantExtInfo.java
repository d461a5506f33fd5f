/*
 * Restaurant sub-scores for taste, environment and service plus average cost; the stars start at
 * 0.0, below the documented 1 to 5 range.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RestaurantExtInfo  implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 味道评分(1-5)
	 */
	public double TasteStar;
	/**
	 * 环境评分(1-5)
	 */
	public double EnvironmentStar;
	/**
	 * 服务评分(1-5)
	 */
	public double ServiceStar;
	/**
	 * 平均消费
	 */
	public double AverageCost;
}
