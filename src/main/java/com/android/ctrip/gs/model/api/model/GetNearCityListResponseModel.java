/*
 * Serializable holder extending BaseResponseModel with a CityList list and a TotalCount kept apart
 * from the list size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetNearCityListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<CityList> CityList = new ArrayList<CityList>();
	public long TotalCount;
	
}
