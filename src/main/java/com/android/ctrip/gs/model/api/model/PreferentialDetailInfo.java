/*
 * Describes one offer: its id, a nested rebate detail, a list of food packages shared by orders
 * and vouchers, and a gift description. The nested object and the list are created at
 * construction, so a new instance has no null members.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreferentialDetailInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 优惠ID
	 */
	public long PreferentialId;
	/**
	 * 返利信息
	 */
	public PoiRebateDetailInfo PoiRebateDetailInfo = new PoiRebateDetailInfo();
	/**
	 * 套餐信息：订单和餐券套餐共用字段
	 */
	public  List<FoodPackageList> FoodPackageList = new ArrayList<FoodPackageList>();
	/**
	 * 赠送描述
	 */
	public String GiftDesc = "";
	
}
