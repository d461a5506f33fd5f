/*
 * Request naming one bargain goods info record by its id, which defaults to zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsInfoDetailRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 折扣商品Id */
	public long BargainGoodsInfoId;


}
