/*
 * Detail response for one shopping entry together with its comments, merchant and five Around
 * groups of nearby items.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetShoppingDetailByIdResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public ShoppingDetail ShoppingDetail = new ShoppingDetail();

	public List<CommentList_> CommentList = new ArrayList<CommentList_>();

	public Merchant Merchant = new Merchant();

	/**
	 * Each Around field, like the detail and merchant, is built eagerly, so a new instance has no
	 * null nested objects.
	 */
	public AroundHotel AroundHotel = new AroundHotel();

	public AroundSight AroundSight = new AroundSight();

	public AroundRestaurant AroundRestaurant = new AroundRestaurant();

	public AroundGroupon AroundGroupon = new AroundGroupon();

	public AroundShop AroundShop = new AroundShop();

}
