/*
 * Same shape as the APP620 sight list response, except that its list holds SightList__ entries,
 * with two underscores.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSightListResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public String DistrictName = "";

	public String Pinyin = "";

	public List<SightList__> SightList = new ArrayList<SightList__>();

}
