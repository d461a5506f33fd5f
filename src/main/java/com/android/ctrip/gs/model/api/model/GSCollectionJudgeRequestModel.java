/*
 * Request model carrying a UID, a business type id and a business id. The UID defaults to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GSCollectionJudgeRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String UID = "";
	public long BusinessTypeId;
	public long BusinessId;
}
