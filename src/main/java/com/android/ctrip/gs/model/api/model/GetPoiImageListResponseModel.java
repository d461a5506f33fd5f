/*
 * Response for the image list lookup: a total count plus the returned Result entries, with the
 * list starting empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPoiImageListResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<Result> Result = new ArrayList<Result>();

}
