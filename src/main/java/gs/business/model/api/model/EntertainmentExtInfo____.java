/*
 * Star ratings and play details for an entertainment item; none of the fields has an initialiser,
 * so all read zero until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo____ implements Serializable {
	private static final long serialVersionUID = 1L;

	public double CostPerformanceStar;
	public double InterestStar;
	/** 时长 */
	public double PlayTime;
	/** 娱乐类型 */
	public long PlayType;
	public double SightStar;

}
