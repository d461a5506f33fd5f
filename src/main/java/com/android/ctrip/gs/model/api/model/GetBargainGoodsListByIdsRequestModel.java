/*
 * Serializable holder extending BaseRequestModel with a list of bargain goods ids plus a
 * PageIndex/PageSize paging pair.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBargainGoodsListByIdsRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Typed List<Long>, so ids must be added as long values: add(5L) compiles, while add(5) boxes
	 * to Integer and does not.
	 */
	public List<Long> BargainGoodsIdList = new ArrayList<Long>();
	public long PageIndex;
	public long PageSize;
	
}
