/*
 * Request for replies tied to a user id string and a numeric Id, paged by index and size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetTravelReplyListByUidRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String CtripUid = "";

	public long Id;

	public long PageIndex;

	public long PageSize;

}
