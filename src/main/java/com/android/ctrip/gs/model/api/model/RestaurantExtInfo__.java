/*
 * Another copy of the restaurant sub-score fields; its stars start at 0.0, which lies below their
 * 1 to 5 range.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RestaurantExtInfo__  implements Serializable {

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
