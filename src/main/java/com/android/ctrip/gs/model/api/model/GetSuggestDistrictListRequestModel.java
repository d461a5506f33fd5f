/*
 * Keyword suggestion request with a count, a start index and a Glat/Glon coordinate pair; the
 * keyword starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSuggestDistrictListRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Keyword = "";

	public long Count;

	public long StartIndex;

	public double Glat;

	public double Glon;

}
