/*
 * Field-for-field copy of RebateByPercentInfo: a type code and a rebate percentage.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RebateByPercentInfo_ implements Serializable {

	private static final long serialVersionUID = 1L;

	public long Type;
	public double RebateByPercent;

}
