/*
 * Serializable rebate-by-amount record holding a type, an amount and a flag, the same fields as
 * RebateByAmountInfo.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class RebateByAmountInfo_ implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public long Type;
	public double Amount;
	public long Flag;

}
