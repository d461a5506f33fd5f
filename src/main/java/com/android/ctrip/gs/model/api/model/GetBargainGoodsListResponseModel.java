/*
 * Serializable holder extending BaseResponseModel carrying two separate lists, AdvertisementList
 * and BargainGoodsList, plus BargainGoodsTotalCount. Both lists start empty rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBargainGoodsListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<AdvertisementList> AdvertisementList = new ArrayList<AdvertisementList>();
	/**
	 * Elements are BargainGoodsList_, a different class from the BargainGoodsList held by
	 * GetBargainGoodsListByIdsResponseModel.
	 */
	public List<BargainGoodsList_> BargainGoodsList = new ArrayList<BargainGoodsList_>();
	public long BargainGoodsTotalCount;
	
}
