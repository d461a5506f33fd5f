/*
 * Serializable holder extending BaseResponseModel with a HighlightList_ list, a SharImgUrl string
 * defaulting to empty, and a TotalCount.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHighlightListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<HighlightList_> HighlightList = new ArrayList<HighlightList_>();
	public String SharImgUrl = "";
	public long TotalCount;
	
}
