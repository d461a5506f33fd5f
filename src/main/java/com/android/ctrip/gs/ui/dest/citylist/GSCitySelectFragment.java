/*
 * Hosts the city picker as a two-page pager, with domestic cities on page 0 and overseas ones on
 * page 1, and tabs and a search box wired to one shared click listener. Options arrive in the
 * fragment arguments and are read in onCreateView before the pager adapter builds its pages, which
 * copy the history and city-only flags into each list fragment. The static start methods open it
 * through startForResult under REQUEST_CODE, so the caller's result handler must check that code.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.GSTitleView;

public class GSCitySelectFragment extends GSBaseFragment {
	public static final int REQUEST_CODE = 10001;
	public static final int TYPE_DOMESTIC = 1;
	ViewPager viewPager;
	TextView chinaTab;
	TextView abroadTab;
	GSTitleView titleView;
	int selectType = 0;
	boolean showHistory = true;
	boolean cityModelOnly = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gs_citylist_layout, container,
				false);
		viewPager = (ViewPager) rootView.findViewById(R.id.dest_city_pager);
		chinaTab = (TextView) rootView.findViewById(R.id.china);
		abroadTab = (TextView) rootView.findViewById(R.id.abroad);
		chinaTab.setOnClickListener(this.tabClickListener);
		abroadTab.setOnClickListener(this.tabClickListener);
		rootView.findViewById(R.id.gs_search_tv).setOnClickListener(
				this.tabClickListener);
		titleView = (GSTitleView) rootView.findViewById(R.id.title_from);
		// Arguments must be non-null here. The start methods that take no Bundle always pass one,
		// but the ones taking args pass whatever they are given.
		Bundle intent = getArguments();
		CityAdapter adapter = new CityAdapter(getChildFragmentManager());
		if (intent.containsKey("KEY_NAME")) {
			titleView.setTitle(intent.getString("KEY_NAME"));

		} else {
			// A page code is set only when no custom title is given.
			PageCode = "DestinationChoose";
		}
		if (intent.containsKey("KEY_TYPE")) {
			this.selectType = intent.getInt("KEY_TYPE");
		}
		if (intent.containsKey("KEY_VALUE")) {
			this.showHistory = intent.getBoolean("KEY_VALUE");
		}
		if (intent.containsKey("KEY_CITY_MODEL")) {
			this.cityModelOnly = intent.getBoolean("KEY_CITY_MODEL");
		}


		// The adapter is attached only after the flags are read, since its pages copy them when
		// they are created.
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this.pageChangeListener);

		return rootView;
	}

	/**
	 * These listeners are field initializers, created with the fragment and so ready before
	 * onCreateView attaches them.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new CityTabPageListener(
			this);

	View.OnClickListener tabClickListener = new CitySelectClickListener(this);

	public static void startCitySelect(Fragment fragment) {
		GSCommonActivity.startForResult(fragment, REQUEST_CODE,
				GSCitySelectFragment.class, new Bundle());
	}

	public static void startCitySelectWithName(Fragment fragment, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_NAME", name);
		GSCommonActivity.startForResult(fragment, REQUEST_CODE,
				GSCitySelectFragment.class, bundle);
	}

	public static void startCitySelectWithArgs(Fragment fragment, Bundle args) {
		GSCommonActivity.startForResult(fragment, REQUEST_CODE,
				GSCitySelectFragment.class, args);
	}

	public static void startCitySelectFromActivity(FragmentActivity activity, Bundle args) {
		GSCommonActivity.startForResult(activity, REQUEST_CODE,
				GSCitySelectFragment.class, args);
	}

	/**
	 * This uses startForResult, so the result returns under REQUEST_CODE.
	 */
	public static void startCitySelectDomestic(Fragment fragment) {
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_TYPE", TYPE_DOMESTIC);
		GSCommonActivity.startForResult(fragment, REQUEST_CODE,
				GSCitySelectFragment.class, bundle);
	}

	public class CityAdapter extends FragmentPagerAdapter {

		public CityAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;

			// A new list fragment is built on each call; FragmentPagerAdapter calls this only when
			// it has no fragment for that position yet.
			GSCityListFragment cityFragment = new GSCityListFragment();
			cityFragment.setShowHistory(showHistory);
			// City-only mode makes the list use flagged cities instead of hot ones.
			cityFragment.setUseHotQuery(cityModelOnly);
			if (position == 0) {
				cityFragment.setDomesticOnly(true);
			} else {
				cityFragment.setDomesticOnly(false);
			}
			cityFragment.setItemClickListener(itemClickListener);
			fragment = cityFragment;
			return fragment;
		}

		@Override
		public int getCount() {
			// Two pages, matching the China and abroad tabs.
			return 2;
		}

	}

	/**
	 * Passed to every list fragment, so city taps on both pages go to the same handler.
	 */
	AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);
}
