/*
 * Response carrying the total count, the Restaurant entries, a SpecialRestaurantCount and an
 * InChina flag that defaults to false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRestaurantListResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<Restaurant> Restaurants = new ArrayList<Restaurant>();

	public long SpecialRestaurantCount;

	public boolean InChina;

}
