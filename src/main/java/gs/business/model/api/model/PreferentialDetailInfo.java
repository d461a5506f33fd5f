/*
 * Serializable holder for one offer: its rebate details, package-deal list and gift text, grouped
 * under one id.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreferentialDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public long PreferentialId; // 优惠活动ID
	public PoiRebateDetailInfo PoiRebateDetailInfo = new PoiRebateDetailInfo(); // 返利优惠信息
	/**
	 * Starts as an empty list rather than null, so it can be iterated without a check.
	 */
	public List<FoodPackageList> FoodPackageList = new ArrayList<FoodPackageList>(); // 套餐优惠列表
	public String GiftDesc = ""; // 赠送描述

}
