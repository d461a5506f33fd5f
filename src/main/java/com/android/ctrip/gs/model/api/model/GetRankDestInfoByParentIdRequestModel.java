/*
 * Request keyed by a parent district; unlike most paging requests here, StartIndex and Count are
 * strings, and both start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetRankDestInfoByParentIdRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ParentDistrictId = "";

	public String StartIndex = "";

	public String Count = "";

}
