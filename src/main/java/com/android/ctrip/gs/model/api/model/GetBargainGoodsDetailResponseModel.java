/*
 * Response model holding one bargain goods object and a list of recommended goods. Both are
 * allocated at construction, so neither starts null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBargainGoodsDetailResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public BargainGoods BargainGoods = new BargainGoods();
	public List<RecommendBargainGood> RecommendBargainGoods = new ArrayList<RecommendBargainGood>();
}
