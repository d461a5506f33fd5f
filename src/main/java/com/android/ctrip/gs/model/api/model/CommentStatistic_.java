/*
 * Serializable rating summary holding the CommentStatistic field set: doubles for star values,
 * longs for aspect, star-level, traveller-kind and business counts.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CommentStatistic_ implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	public double TotalStar;
	public double AverageCost;
	public double SightStar;
	public double InterestStar;
	public double TasteStar;
	public double ServiceStar;
	public double EnvironmentStar;
	public double CostPerformanceStar;
	public double GoodsStar;

	/**
	 * Set directly by whoever fills the object; no count below feeds into it.
	 */
	public long CommentCount;
	public long InterestStarCount;
	public long TasteStarCount;
	public long GoodsStarCount;
	public long ServiceStarCount;
	public long EnvironmentStarCount;
	public long CostPerformanceStarCount;
	public long AverageCostCount;

	/**
	 * OneStarCount through FiveStarCount and AllStarCount are plain fields with no consistency
	 * check between them.
	 */
	public long OneStarCount;
	public long TwoStarCount;
	public long ThreeStarCount;
	public long FourStarCount;
	public long FiveStarCount;
	public long AllStarCount;

	public long FriendsCount;
	public long LoverCount;
	public long AloneCount;
	public long FamilyCount;

	public long SightStarCount;
	public long BusinessCount;

}
