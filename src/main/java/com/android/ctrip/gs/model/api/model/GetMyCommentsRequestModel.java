/*
 * Serializable holder extending BaseRequestModel with a Uid string, a UserId long, and BusinessId,
 * BusinessType and PoiId values.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetMyCommentsRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Uid = "";
	public long UserId;
	public long BusinessId;
	public long BusinessType;
	public long PoiId;
	
}
