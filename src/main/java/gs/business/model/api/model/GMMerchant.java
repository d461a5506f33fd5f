/*
 * Merchant record with payment and rebate settings, descriptive texts and its product list.
 * RebateType picks the rebate form: 1 for rebate or discount, 2 for free, 3 for coupon. The
 * amount-based and percentage-based rebate objects are both created at construction, so a null
 * check cannot tell which one applies. The product list starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GMMerchant implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 是否餐后支付 */
	public boolean IsAfterDinnerPay;
	/** 是否只返现,是否显示免费,false表示不显示,true表示显示 */
	public boolean IsRebate;
	/** 商户Id */
	public long MerchantId;
	/** 商户类型 */
	public long MerchantType;
	/** 返现类型,1表示返现或打折,2表示免费,3表示优惠券 */
	public long RebateType;
	/** 现场支付产品Id */
	public long SpotPaymentProductionId;
	/** 该商户提供的商品或服务的一些描述 */
	public String Gift = "";
	/** 商户名称 */
	public String MerchantName = "";
	/** 商户友情提示 */
	public String Prompt = "";
	/** 以返现的形态来进行返回时的返现信息 */
	public RebateByAmountInfo_ RebateByAmountInfo = new RebateByAmountInfo_();
	/** 以百分比返现的形态来进行返回时的返现信息 */
	public RebateByPercentInfo_ RebateByPercentInfo = new RebateByPercentInfo_();
	/** 商品列表 */
	public List<ProductList> ProductList = new ArrayList<ProductList>();

}
