/*
 * Bargain detail response pairing the requested item with recommended bargain items. Both are
 * created on construction, so an unfilled response holds a blank item and no recommendations.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBargainGoodsDetailResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 返回的折扣商品的相关信息 */
	public BargainGoods BargainGoods = new BargainGoods();
	/** 返回折扣商品列表 */
	public List<RecommendBargainGood> RecommendBargainGoods = new ArrayList<RecommendBargainGood>();


}
