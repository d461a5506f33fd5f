/*
 * Serializable holder extending BaseResponseModel with a FeaturedDestinationList list and a
 * PageCount; no total item count is carried.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFeaturedDestinationListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<FeaturedDestinationList> FeaturedDestinationList = new ArrayList<FeaturedDestinationList>();
	public long PageCount;
	
}
