/*
 * Request to add a favourite. It names the business item, its business and collection type codes,
 * the current district, a POI id if needed, and a list of district ids. Unset numbers read as zero
 * and the id list starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 收藏录入 */
public class GSCollectionInsertRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 收藏类型Id,景点Id/酒店Id/商家Id等业务数据Id */
	public long BusinessId;
	/** 收藏的业务格式ID(格式：1.普通列表收藏，2.地区页收藏，3.攻略收藏等) */
	public long BusinessType;
	/** 征途端(1.目的地,2.景区,3.酒店) */
	public long CollectionTypeId;
	/** 存放当前选择的地区Id */
	public long DistrictId;
	/** 接口调用时可能需要POI */
	public long PoiId;
	/** 地区Id列表 */
	public List<Long> DistrictIds = new ArrayList<Long>();

}
