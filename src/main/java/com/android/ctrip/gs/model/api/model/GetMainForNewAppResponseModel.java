/*
 * Serializable holder extending BaseResponseModel grouping five lists, BannerList, HotThemeList,
 * DistrictList, JournalList and CyWikiList, plus one TodayChat object; all start non-null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMainForNewAppResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Element types with a trailing underscore, BannerList_, DistrictList_, JournalList_ and
	 * CyWikiList_, are distinct classes from the same names without it used elsewhere in this
	 * package.
	 */
	public List<BannerList_> BannerList = new ArrayList<BannerList_>();
	public List<HotThemeList> HotThemeList = new ArrayList<HotThemeList>();
	public List<DistrictList_> DistrictList = new ArrayList<DistrictList_>();
	public List<JournalList_> JournalList = new ArrayList<JournalList_>();
	public List<CyWikiList_> CyWikiList = new ArrayList<CyWikiList_>();
	public TodayChat TodayChat = new TodayChat();
	
}
