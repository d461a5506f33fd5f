/*
 * Hosts the daily scenery pager. It shows a hint overlay on the first visit only, then requests
 * the first 20 chat entries and hands the response to a TodayChatCallback built with this
 * fragment. The loading layout shows its loading view while the request runs, and its refresh
 * listener is a RetryClickListener bound to this fragment. The nested PageChangeListener compares
 * positions against models to keep the pager off the last page, which GSSceneryPagerAdapter fills
 * with a blank end fragment.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.R;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetTodayChatListRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;

public class GSSceneryMainFragment extends GSBaseFragment {
	ViewPager pager;
	RelativeLayout toastLayout;
	GSFrameLayout4Loading loadingLayout;

	/**
	 * Must hold the same entries as the pager adapter's list, because PageChangeListener compares
	 * positions against its size.
	 */
	ArrayList<GSTodayChatListModel> models = new ArrayList<GSTodayChatListModel>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gs_today_scenery_main, container,
				false);
		pager = (ViewPager) view.findViewById(R.id.gs_sight_vp);
		toastLayout = (RelativeLayout) view.findViewById(R.id.toast_layout);
		loadingLayout = (GSFrameLayout4Loading)view.findViewById(R.id.mLoadingLayout);
		loadingLayout.setRefreshListener(new RetryClickListener(this));

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		GSPreferencesHelper helper = GSPreferencesHelper
				.getInstance(getActivity());
		// The flag is written before the overlay is shown, so the overlay appears on the first
		// visit only, even if that visit ends early.
		boolean hadShow = helper.getBoolean("GS_TODAY_SCENERY_HADSHOW", false);
		if (!hadShow) {
			helper.putBoolean("GS_TODAY_SCENERY_HADSHOW", true);
			toastLayout.setVisibility(View.VISIBLE);
		}

		// The listener is attached whether or not the overlay is visible this time.
		toastLayout.setOnClickListener(new HideButtonClickListener(this));

		loadChatList();
	}

	public static void launch(Activity activity) {
		GSCommonActivity.start(activity, GSSceneryMainFragment.class, new Bundle());
	}

	public void loadChatList() {

		// The loading view goes up before the request is sent.
		loadingLayout.showLoadingView();
		GetTodayChatListRequestModel model = new GetTodayChatListRequestModel();
		model.PageIndex = 1;
		// Only the first page is requested, with a page size of 20.
		model.PageSize = 20;
		GSApiManager.getInstance().getTodayChatList(model, new TodayChatCallback(this, getActivity()));
	}

	/**
	 * Maps 0 through 6 to English weekday abbreviations starting with Sunday. For example, 2 gives
	 * "Tues.", and 7 or -1 matches no case and returns an empty string.
	 */
	public String dayName(int day) {

		String dayname = "";
		switch (day) {
		case 0:
			dayname = "Sun.";
			break;
		case 1:
			dayname = "Mon.";
			break;
		case 2:
			dayname = "Tues.";
			break;
		case 3:
			dayname = "Wed.";
			break;
		case 4:
			dayname = "Thu.";
			break;
		case 5:
			dayname = "Fri.";
			break;
		case 6:
			dayname = "Sat.";
			break;
		}

		return dayname;
	}
	
	// Keeps the pager off the trailing blank page
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int i) {

			// With entries A and B plus the blank end page (size 3), selecting position 2 sends
			// the pager back to 1, so the blank page cannot stay selected. Any other position is
			// set again unchanged.
			if (i == models.size() - 1)
				i = models.size() - 2;

			pager.setCurrentItem(i);
		}

	}

}
