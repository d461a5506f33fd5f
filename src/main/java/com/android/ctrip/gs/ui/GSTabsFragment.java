/*
 * Hosts three bottom tabs and adds one content fragment per tab the first time it is needed. Each
 * tab indicator is inflated from gs_tab_item at a third of the screen width, with badges on the
 * second and third tabs driven by stored preferences. Showing a tab clears the back stack. It then
 * either adds the tab's fragment under the tab tag or, when that fragment already exists, calls
 * update on every registered observer.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import gs.business.utils.GSObserver;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.dest.home.GSHomeFragment;

import java.util.ArrayList;

public class GSTabsFragment extends GSBaseFragment implements TabHost.OnTabChangeListener {
	public static final String TAB_HOME = "home";
	public static final String TAB_SPECIAL_PRICE = "s_price";
	public static final String TAB_PROFILE = "profile";

	View profileBadge,specialPriceBadge;
	/**
	 * Home and profile fragments join this list when created, and all of them are updated whenever
	 * an already-added tab is shown again.
	 */
	private ArrayList<GSObserver> observers = new ArrayList<GSObserver>();
	TabHost tabHost;
	private View rootView ;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gs_tabs_fragment, null);
		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		// The change listener is set only after the tabs exist and tab 0 is current, so the home
		// fragment is added directly here instead of through onTabChanged.
		setupTabs();
		tabHost.setOnTabChangedListener(this);
		tabHost.setCurrentTab(0);
		showTabFragment(TAB_HOME, R.id.tab_1);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this fragment instance, with its observers list, across configuration changes.
		setRetainInstance(true);
	}

	/**
	 * Maps each tab tag to its content container; an unknown tag does nothing.
	 */
	@Override
	public void onTabChanged(String tabId) {
		if (TAB_HOME.equals(tabId)) {
			showTabFragment(tabId, R.id.tab_1);
		} else if (TAB_SPECIAL_PRICE.equals(tabId)) {
			showTabFragment(tabId, R.id.tab_2);
		} else if (TAB_PROFILE.equals(tabId)) {
			showTabFragment(tabId, R.id.tab_3);
		}
	}
	
	public void selectTab(int index){
		tabHost.setCurrentTab(index);
	}

	private void setupTabs() {
		tabHost.setup();
		tabHost.addTab(createTabSpec(TAB_HOME, R.string.tab_home,
				R.drawable.tab_home_selector, R.id.tab_1));
		tabHost.addTab(createTabSpec(TAB_SPECIAL_PRICE,
				R.string.tab_special_price, R.drawable.tab_special_price_selector,
				R.id.tab_2));
		tabHost.addTab(createTabSpec(TAB_PROFILE, R.string.tab_profile,
				R.drawable.tab_profile_selector, R.id.tab_3));
		// Gives each indicator tabClickListener as its click handler. That field is initialized at
		// construction, so it is already set when this runs.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setOnClickListener(tabClickListener);
		}
	}

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Inflating against the tab widget without attaching gives the view LinearLayout params, which
	 * the cast below relies on. The width is a third of the screen: a screen 1080 px wide gives
	 * 360 px per tab.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int desc_resId,
			int drawable_resId, int content_resId) {
		View tabView = LayoutInflater.from(getActivity()).inflate(
				R.layout.gs_tab_item, (ViewGroup) rootView.findViewById(android.R.id.tabs), false);
		tabView.setTag(tag);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 获取屏幕宽度
		int width = dm.widthPixels / 3;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView
				.getLayoutParams();
		params.width = width;
		tabView.setLayoutParams(params);
		TextView tv = (TextView) tabView.findViewById(R.id.text);
		tv.setText(desc_resId);
		ImageView iv = (ImageView) tabView.findViewById(R.id.img_of_tab);
		iv.setImageResource(drawable_resId);

		// The special-price badge shows until gs_specialprice_hadtoast is true; the profile badge
		// below shows only while sp_isshow_rpt is true. Both preferences default to false.
		if (content_resId == R.id.tab_2) {
			specialPriceBadge = tabView.findViewById(R.id.spnew);
			if(specialPriceBadge!=null)
			specialPriceBadge.setVisibility(GSPreferencesHelper.getInstance(getActivity()).getBoolean("gs_specialprice_hadtoast",
					false) ? View.GONE : View.VISIBLE);
		}
		if (content_resId == R.id.tab_3) {
			profileBadge = tabView.findViewById(R.id.rpt);
			if(profileBadge!=null)
			profileBadge.setVisibility(GSPreferencesHelper.getInstance(getActivity()).getBoolean(
					"sp_isshow_rpt", false) ? View.VISIBLE : View.GONE);
		}

		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(tabView);
		// The content id is a container in the layout; the real content is the fragment added in
		// showTabFragment.
		tabSpec.setContent(content_resId);
		return tabSpec;
	}

	private void showTabFragment(String tag, int contentId) {
		FragmentManager fm = getFragmentManager();
		// Empties the whole back stack, so any pages pushed from the previous tab are discarded.
		fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		if (fm.findFragmentByTag(tag) == null) {
			// The fragment type is chosen by the current tab index, not by the tag, so the tag and
			// the index must agree; an index beyond 2 returns without adding anything.
			int id = tabHost.getCurrentTab();
			Fragment f = null;
			if (id == 0) {
				f = new GSHomeFragment();
				observers.add((GSObserver) f);
			} else if (id == 1) {
				f = new GSSpecialPriceFragment();
				((GSBaseFragment) f).setHeaderView(specialPriceBadge);
			} else if (id == 2) {
				f = new GSProfileFragment();
				((GSProfileFragment) f).setrptView(profileBadge);
				observers.add((GSObserver) f);
			} else {
				return;
			}
			// The fragment is added, not replaced, so the other tabs' fragments stay in their own
			// containers.
			fm.beginTransaction().add(contentId, f, tag).commit();
		}else{//如果fragment已存在
			// Every observer, not only the one for this tab, is updated with a null argument.
			for(GSObserver o : observers){
				o.update(null);
			}
		}
	}

}
