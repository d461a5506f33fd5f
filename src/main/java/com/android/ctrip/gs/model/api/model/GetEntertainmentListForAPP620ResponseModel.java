/*
 * Serializable holder extending BaseResponseModel with an EntertainmentList_ list, a TotalCount,
 * and Pinyin and DistrictName strings defaulting to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetEntertainmentListForAPP620ResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * EntertainmentList_ is a different element class from the EntertainmentList used by
	 * GetEntertainmentListResponseModel.
	 */
	public List<EntertainmentList_> EntertainmentList = new ArrayList<EntertainmentList_>();
	public String Pinyin = "";
	public long TotalCount;
	public String DistrictName = "";
	
}
