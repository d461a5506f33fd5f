/*
 * Response with a total count, the AllShopList entries and a separate SortType value.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSearchShopListResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<AllShopList> AllShopList = new ArrayList<AllShopList>();

	public long SortType;

}
