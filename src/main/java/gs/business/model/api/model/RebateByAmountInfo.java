package gs.business.model.api.model;

import java.io.Serializable;

public class RebateByAmountInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public long Type; // 返利类型
	public double Amount; // 返利金额
	/**
	 * Bit flags, so 1 | 2 = 3 marks direct and coupon rebate together.
	 */
	public long Flag; // 返利标志 0-7（ 例如 001-直返， 002-券返，004-提点， 011-直返 +券返）

}
