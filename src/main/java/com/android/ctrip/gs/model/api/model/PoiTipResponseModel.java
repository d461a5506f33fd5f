/*
 * Response for search suggestions, extending BaseResponseModel with a list of PoiList entries that
 * starts empty rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiTipResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 提示Poi集合
	 */
	public  List<PoiList> PoiList = new ArrayList<PoiList>();
}
