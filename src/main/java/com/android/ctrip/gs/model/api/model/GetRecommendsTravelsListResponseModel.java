/*
 * Response with a total count and a list of TravelList_ entries, empty on a newly built instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecommendsTravelsListResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<TravelList_> TravelList = new ArrayList<TravelList_>();

}
