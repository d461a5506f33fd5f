/*
 * Distinct type with the same taste, environment, service and cost fields; all values start at 0.0
 * until a response fills them.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RestaurantExtInfo___  implements Serializable {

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
