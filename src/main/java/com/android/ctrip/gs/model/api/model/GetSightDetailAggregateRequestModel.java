/*
 * Request naming a sight by numeric id plus a Uid string that starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSightDetailAggregateRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long SightId;

	public String Uid = "";

}
