/*
 * Serializable response extending BaseResponseModel with a country's wiki destination id, names,
 * two image URLs, highlight and hot-district lists, impress and visa flags and a wiki count.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryHomePageResponseModel extends BaseResponseModel implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public long CyWikiDestId;
	
	public String Name = "";
	
	public String EName = "";
	
	public String CountryImgUrl = "";
	
	public String CyWikiImgUrl = "";
	
	/**
	 * This list and HotDistrictList start empty, so a response with no entries can be iterated
	 * without null checks.
	 */
	public List<HighlightList> HighlightList = new ArrayList<HighlightList>();
	
	public List<HotDistrictList> HotDistrictList = new ArrayList<HotDistrictList>();
	
	public boolean HasImpress;
	
	public boolean HasVisa;
	
	public long CyWikiCount;
}
