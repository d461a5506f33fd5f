/*
 * Same star scores as EntertainmentExtInfo, but here the play time is a double, so fractional
 * durations fit.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo_ implements Serializable {
	private static final long serialVersionUID = 1L;

	public double CostPerformanceStar;
	public double InterestStar;
	/** 时长 */
	public double PlayTime;
	/** 娱乐类型 */
	public long PlayType;
	public double SightStar;

}
