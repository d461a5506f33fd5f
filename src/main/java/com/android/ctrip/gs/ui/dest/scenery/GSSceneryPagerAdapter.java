/*
 * Feeds the scenery pager. Every position except the last gets a GSSceneryFragment carrying that
 * entry's model as a Serializable argument. The last position gets a GSSceneryBlankFragment with
 * the "end" hint, so the data of the list's last element is never displayed. Live scenery
 * fragments are tracked by position and dropped when the pager destroys them.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import gs.business.view.GSBaseFragment;

import java.util.ArrayList;

public class GSSceneryPagerAdapter extends FragmentStatePagerAdapter {

	ArrayList<GSTodayChatListModel> models = new ArrayList<>();

	/**
	 * Keyed by page position; only scenery fragments are added, never the blank end page.
	 */
	SparseArray<GSSceneryFragment> fragments = new SparseArray<>();

	public GSSceneryPagerAdapter(FragmentManager fm, ArrayList<GSTodayChatListModel> models) {
		super(fm);
		// The caller's list is kept by reference, so getCount always reads its current size.
		this.models = models;
	}

	@Override
	public Fragment getItem(int i) {

		GSBaseFragment result;

		// The last page is a blank "end" page
		if (i == models.size() - 1) {
			GSSceneryBlankFragment fragment = new GSSceneryBlankFragment();
			result = fragment;

			Bundle args = new Bundle();
			args.putString("Hint", "end");
			fragment.setArguments(args);
		} else {
			GSSceneryFragment fragment = new GSSceneryFragment();
			result = fragment;

			GSTodayChatListModel model = models.get(i);
			Bundle args = new Bundle();
			args.putSerializable("Model", model);
			fragment.setArguments(args);

			// Recorded so that destroyItem can remove this position again when the pager lets the
			// page go.
			fragments.put(i, fragment);
		}

		return result;

	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// Removing a key that holds no entry, such as the blank end page's key, leaves the array
		// unchanged.
		fragments.remove(position);
	}
}
