/*
 * Serializable rebate expressed as a percentage, tagged with a numeric rebate type code.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RebateByPercentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public long Type; // 返利类型
	public double RebateByPercent; // 返利百分比

}
