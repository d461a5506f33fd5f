/*
 * Response model adding a list of BannerList__ entries to BaseResponseModel. The list is empty,
 * not null, on construction.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBannerListResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public List<BannerList__> BannerList = new ArrayList<BannerList__>();
}
