/*
 * Aggregated restaurant detail response: a view model, food names, groupon products, a merchant
 * and comments.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRestaurantDetailResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Nested objects are constructed eagerly, so a new instance never starts with null here.
	 */
	public RestaurantViewModel RestaurantViewModel = new RestaurantViewModel();

	public List<String> FoodNameList = new ArrayList<String>();

	public List<GrouponProductList> GrouponProductList = new ArrayList<GrouponProductList>();

	public GMMerchant GMMerchant = new GMMerchant();

	public List<CommentList> CommentList = new ArrayList<CommentList>();

}
