/*
 * Entertainment star scores with a fractional play time and a whole-number play type code; all
 * start at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo__ implements Serializable {
	private static final long serialVersionUID = 1L;

	public double CostPerformanceStar;
	public double InterestStar;
	/** 时长 */
	public double PlayTime;
	/** 娱乐类型 */
	public long PlayType;
	public double SightStar;

}
