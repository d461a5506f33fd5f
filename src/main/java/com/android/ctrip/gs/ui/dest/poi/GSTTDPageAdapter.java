/*
 * Supplies one list-page fragment per point-of-interest type to a ViewPager, and titles each tab
 * from the channel and the type. Each page it creates gets its own arguments: a copy of the
 * request model, the type, the channel ordinal, the district id and the map callback. A sparse
 * array tracks created pages between getItem and destroyItem, so the hosting tab screen can reach
 * live pages by position.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import java.util.ArrayList;
import java.util.List;

public class GSTTDPageAdapter extends FragmentStatePagerAdapter {

	List<GSTTDPoiType> poiTypes = new ArrayList<GSTTDPoiType>();
	GSFromChannel channel;
	private GSTTDPageParameterModel parameterModel;
	/**
	 * Pages currently created, keyed by position; getItem fills it and destroyItem clears it.
	 */
	SparseArray<GSTTDListFragment> fragments = new SparseArray<GSTTDListFragment>();
	private long districtId;
	GSTTDListFragment.TTDMapCallback mapCallback;
	
	public GSTTDPageAdapter(FragmentManager fm, long districtId,
			GSTTDPageParameterModel parameterModel, List<GSTTDPoiType> poiTypes,GSFromChannel channel,GSTTDListFragment.TTDMapCallback mapCallback) {
		super(fm);
		this.poiTypes = poiTypes;
		this.channel = channel;
		this.parameterModel = parameterModel;
		this.districtId = districtId;
		this.mapCallback = mapCallback;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		
		return GSTTDRuleUtil.getTabTitleTextByType(channel,poiTypes.get(position));
	}
	
	@Override
	public Fragment getItem(int position) {
		GSTTDListFragment listFragment = new GSTTDListFragment();
		Bundle arguments = new Bundle();
		// Each page gets a deep copy, so one page changing its request (such as page index or
		// location) does not change the model the other pages share.
		GSTTDPageParameterModel requestModel = this.parameterModel
				.copy();
		arguments.putSerializable("TTD_REQUEST_MODEL", requestModel);
		arguments.putSerializable("POITYPE", this.poiTypes.get(position));
		// Stored as the enum ordinal; the reader turns it back into a constant with
		// GSFromChannel.values()[...].
		arguments.putSerializable("FROMCHANNEL", channel.ordinal());
		arguments.putLong("KEY_DISTRICT_ID", districtId);
		listFragment.setMapCallback(mapCallback);
		listFragment.setArguments(arguments);
		this.fragments.put(position, listFragment);
		return listFragment;
	}

	@Override
	public int getCount() {
		
		return poiTypes.size();
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        
        this.fragments.remove(position);
    }
	 
	/**
	 * Returns null for a position whose page has not been created yet or has already been
	 * destroyed.
	 */
	public GSTTDListFragment getFragment(int index){
		return this.fragments.get(index);
	}
}
