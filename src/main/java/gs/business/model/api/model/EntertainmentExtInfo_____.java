/*
 * Entertainment extra info with fractional star scores and play time, and an integer play type
 * code.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo_____ implements Serializable {
	private static final long serialVersionUID = 1L;

	public double CostPerformanceStar;
	public double InterestStar;
	/** 时长 */
	public double PlayTime;
	/** 娱乐类型 */
	public long PlayType;
	public double SightStar;

}
