/*
 * Serializable holder extending BaseResponseModel that pairs a list of BargainGoodsInfoList
 * entries with a separate TotalCount value.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBargainGoodsInfoListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<BargainGoodsInfoList> BargainGoodsInfoList = new ArrayList<BargainGoodsInfoList>();
	/**
	 * Nothing here ties this to the list's size; it defaults to 0 and must be set on its own.
	 */
	public long TotalCount;
	
}
