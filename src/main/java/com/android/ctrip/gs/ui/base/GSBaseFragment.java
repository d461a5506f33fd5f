/*
 * Fragment that runs page analytics on resume and pause, skipped while pageName is empty. It also
 * stores header and content views and has empty GSObserver callbacks.
 */
package com.android.ctrip.gs.ui.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSObserver;
import com.umeng.analytics.MobclickAgent;

public class GSBaseFragment extends Fragment implements GSObserver {

	public View headerView;

	public View contentView;

	public String pageName = "";

	public void setHeaderView(View view) {
		headerView = view;
	}

	public void setContentView(View view) {
		contentView = view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageStart(pageName);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageEnd(pageName);
		}
	}

	/**
	 * Does nothing by default; GSBaseActivity calls it on back when this fragment is first in the
	 * list.
	 */
	@Override
	public void onReset() {

	}

	@Override
	public void onChanged(Object data) {

	}
}
