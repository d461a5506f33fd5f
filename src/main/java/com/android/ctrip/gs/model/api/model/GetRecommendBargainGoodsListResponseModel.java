/*
 * Response pairing a total count with a list of BargainGoodsList___ entries, which starts empty on
 * a new instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecommendBargainGoodsListResponseModel extends
		BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<BargainGoodsList___> BargainGoodsList = new ArrayList<BargainGoodsList___>();

}
