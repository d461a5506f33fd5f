/*
 * Response giving a total count, a district name and pinyin, and a list of SightList___ entries,
 * all non-null on creation.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSightListForAPP620ResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public String DistrictName = "";

	public String Pinyin = "";

	public List<SightList___> SightList = new ArrayList<SightList___>();

}
