/*
 * Request model naming a district id, a banner count and a URL type string, which defaults to
 * empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetBannerListRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public long Count;
	public String UrlType = "";
}
