/*
 * Serializable merchant record. It holds id, name, type, rebate and payment settings, gift and
 * prompt texts, and a product list. The rebate-by-amount and rebate-by-percent holders are both
 * allocated at construction, whatever value RebateType holds. The product list starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GMMerchant implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long MerchantId;
	public String MerchantName = "";
	public long MerchantType;
	public boolean IsRebate;
	public String Gift = "";
	public long SpotPaymentProductionId;
	public String Prompt = "";
	public boolean IsAfterDinnerPay;
	public long RebateType;
	public RebateByAmountInfo_ RebateByAmountInfo = new RebateByAmountInfo_();
	public RebateByPercentInfo_ RebateByPercentInfo = new RebateByPercentInfo_();
	public List<ProductList> ProductList = new ArrayList<ProductList>();
}
