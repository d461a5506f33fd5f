/*
 * Request for one bargain item's detail within a district. The data-type code chooses which detail
 * is returned, where 1 means header information.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsDetailRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 折扣商品Id */
	public long BargainGoodsId;
	/** 目的地Id */
	public long DistrictId;
	/** 获取详细信息的类型，1为获取折扣头信息 */
	public long GetBargainGoodsDetailDataType;


}
