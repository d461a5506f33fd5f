/*
 * Request model naming a business id and type, a district, a POI and a collection type. It also
 * holds a list of district ids that starts empty. DistrictIds holds boxed Long objects, so an
 * entry can be null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSCollectionInsertRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long BusinessId;
	public long BusinessType;
	public long DistrictId;
	public long PoiId;
	public long CollectionTypeId;
	public List<Long> DistrictIds = new ArrayList<Long>();
}
