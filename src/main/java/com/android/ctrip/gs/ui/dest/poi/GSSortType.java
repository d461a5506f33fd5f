package com.android.ctrip.gs.ui.dest.poi;

/**
 * Sort options, each pairing the id matched against the page parameter's sortType with the label
 * shown for it.
 */
public enum GSSortType {
	
	RankDesc(1,"人气最高"),
	DistanceAsc(4,"离我最近");
	
	public int mSortTypeId;
	public String mSortName;
    
	GSSortType(int sortTypeId,String sortName){
		this.mSortTypeId = sortTypeId;
		this.mSortName = sortName;
	}
}
