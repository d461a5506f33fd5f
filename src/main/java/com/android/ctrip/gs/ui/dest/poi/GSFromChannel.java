/*
 * Places a list page can be opened from. The list fragment turns a stored int back into a constant
 * by ordinal, so the order of constants matters.
 */
package com.android.ctrip.gs.ui.dest.poi;

public enum GSFromChannel {
	
	HomeSearch,
	GRID4,
	LocalSearch,
	PoiDetails,
	TravelHome;

}
