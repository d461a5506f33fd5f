/*
 * Serializable holder extending BaseResponseModel with a BargainGoodsList list, created empty, and
 * a TotalCount that defaults to 0 and is set apart from the list.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBargainGoodsListByIdsResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<BargainGoodsList> BargainGoodsList = new ArrayList<BargainGoodsList>();
	public long TotalCount;
	
}
