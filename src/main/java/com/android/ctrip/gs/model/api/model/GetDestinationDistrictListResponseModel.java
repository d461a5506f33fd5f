/*
 * Serializable holder extending BaseResponseModel whose only payload is a DestinationDistrictList
 * list, created empty so a new instance can be iterated at once.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDestinationDistrictListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<DestinationDistrictList> DestinationDistrictList = new ArrayList<DestinationDistrictList>();
	
}
