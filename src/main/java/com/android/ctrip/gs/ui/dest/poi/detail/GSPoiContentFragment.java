/*
 * Shows a titled block of text passed in through the arguments. openContent packs title, subtitle
 * and content into a bundle and opens this fragment via GSCommonActivity. onCreate reads back the
 * content and title. onViewCreated turns the HTML content into plain text and wraps it to the
 * screen width.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSDeviceHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.GSTitleView;

public class GSPoiContentFragment extends GSBaseFragment {

	private String content = "";
	private String title = "";

	/**
	 * subtitle is stored under KEY_TYPE, which onCreate does not read.
	 */
	public static void openContent(Activity activity, String title, String subtitle, String content) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_VALUE", content);
		bundle.putString("KEY_TITLE", title);
		bundle.putString("KEY_TYPE", subtitle);
		GSCommonActivity.start(activity, GSPoiContentFragment.class, bundle);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, both content and title keep "".
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			content = bundle.getString("KEY_VALUE");
			title = bundle.getString("KEY_TITLE");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_poi_content_fragment, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		GSAutoLineTextView contentView = (GSAutoLineTextView)view.findViewById(R.id.tv_poi_content);
		// Html.fromHtml parses the markup and toString keeps only its text. The wrap width is the
		// screen width in pixels minus GSDeviceHelper.dpToPx(20).
		String time = Html.fromHtml(content).toString();
		contentView.wrapTextToWidth(time, getResources().getDisplayMetrics().widthPixels - GSDeviceHelper.dpToPx(20));
		GSTitleView titleView = (GSTitleView)view.findViewById(R.id.poi_content_title);
		titleView.setTitle(title);

	}
	
}
