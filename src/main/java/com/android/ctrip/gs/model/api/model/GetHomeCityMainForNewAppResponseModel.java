/*
 * Serializable holder extending BaseResponseModel that groups four independent lists, BannerList,
 * DistrictList, JournalList and SaleList, each created empty so any of them can be iterated on a
 * new instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHomeCityMainForNewAppResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<BannerList> BannerList = new ArrayList<BannerList>();
	public List<DistrictList> DistrictList = new ArrayList<DistrictList>();
	public List<JournalList> JournalList = new ArrayList<JournalList>();
	public List<SaleList> SaleList = new ArrayList<SaleList>();
	
}
