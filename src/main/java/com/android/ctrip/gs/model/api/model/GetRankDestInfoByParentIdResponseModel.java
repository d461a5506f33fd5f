/*
 * Response holding a total count and the RankDestInfo entries; the list field shares its name with
 * its element type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRankDestInfoByParentIdResponseModel extends
		BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<RankDestInfo> RankDestInfo = new ArrayList<RankDestInfo>();

}
