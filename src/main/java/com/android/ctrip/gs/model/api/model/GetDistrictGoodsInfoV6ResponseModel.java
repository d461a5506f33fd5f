/*
 * Serializable holder extending BaseResponseModel with a list of RecommendGoodsList entries and a
 * TotalCount that is stored apart from the list size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictGoodsInfoV6ResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<RecommendGoodsList> RecommendGoodsList = new ArrayList<RecommendGoodsList>();
	public long TotalCount;
	
}
