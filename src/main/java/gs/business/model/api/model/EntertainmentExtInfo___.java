/*
 * Holds the same five fields as the other extra-info types: three star doubles, a double play time
 * and a long type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class EntertainmentExtInfo___ implements Serializable {
	private static final long serialVersionUID = 1L;

	public double CostPerformanceStar;
	public double InterestStar;
	/** 时长 */
	public double PlayTime;
	/** 娱乐类型 */
	public long PlayType;
	public double SightStar;

}
