/*
 * Three star scores stored as doubles, plus a play time and play type stored as whole numbers.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public double CostPerformanceStar;
	public double InterestStar;
	/** 时长 */
	public long PlayTime;
	/** 类型 */
	public long PlayType;
	public double SightStar;

}
