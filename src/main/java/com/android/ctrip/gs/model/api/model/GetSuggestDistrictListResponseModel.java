/*
 * Response with a total count and SuggestDistrictList entries; the list starts empty on a newly
 * constructed instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSuggestDistrictListResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<SuggestDistrictList> SuggestDistrictList = new ArrayList<SuggestDistrictList>();

}
