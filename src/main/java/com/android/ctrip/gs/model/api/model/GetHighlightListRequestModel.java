/*
 * Serializable holder extending BaseRequestModel with a DistrictId and a PageIndex/PageCount
 * paging pair.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetHighlightListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;
	public long PageIndex;
	public long PageCount;
	
}
