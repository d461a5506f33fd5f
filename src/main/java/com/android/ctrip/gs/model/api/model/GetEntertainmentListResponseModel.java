/*
 * Serializable holder extending BaseResponseModel with an EntertainmentList list, a TotalCount,
 * and DistrictName and Pinyin strings defaulting to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetEntertainmentListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<EntertainmentList> EntertainmentList = new ArrayList<EntertainmentList>();
	public long TotalCount;
	public String DistrictName = "";
	public String Pinyin = "";
	
}
