/*
 * District entry that ties a district to its country by id and name, and carries that district's
 * POI list, which starts as an empty list.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistrictList__ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 国家ID */
	public long CountryId;
	/** 目的地的Id */
	public long DistrictId;
	/** 该目的地的名称 */
	public String DistrictName = "";
	/** 该目的地所属的Country的名称 */
	public String CountryName = "";

	/** POI列表 */
	public List<PoiList_> PoiList = new ArrayList<PoiList_>();

}
