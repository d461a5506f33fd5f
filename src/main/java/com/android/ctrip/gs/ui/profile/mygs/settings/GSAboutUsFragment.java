/*
 * Shows the about screen: onCreateView inflates the layout, and onViewCreated loads the app icon
 * bitmap, writes the version label and attaches one click listener each to the email text, the
 * version label and the icon. Each listener is built with this fragment. clickCount and emailView
 * are package-visible, so those listener classes can reach them. clickCount is set back to 0
 * whenever a new view is created.
 */
package com.android.ctrip.gs.ui.profile.mygs.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.image.GSImageHelper;

public class GSAboutUsFragment extends GSProfileBaseFragment {
	private final int aboutId = 137268;
	private final int sightPoiType = GSTTDPoiType.SIGHT.poiType;
	private final String slogan = "上帝视角";

	private String versionSuffix = " (魔都:上帝视角)";
	private String versionPrefix = "V";
	private String versionText = "";

	private TextView versionNameView;

	private ImageView appIconView;
	TextView emailView;
	int clickCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The root is null, so the container is not used while inflating, and nothing is attached
		// here; the fragment framework adds the returned view itself.
		return inflater.inflate(R.layout.gs_profile_about_us_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		PageCode = "AboutUs";
		// Resetting here means a recreated view starts counting from zero rather than from a value
		// left by an earlier view.
		clickCount = 0;
		appIconView = (ImageView) view.findViewById(R.id.about_us_app_icon);
		Bitmap aboutappIcon = GSImageHelper.a(getActivity(), R.drawable.icon_about_us_app_icon);
		appIconView.setImageBitmap(aboutappIcon);
		emailView = (TextView) view.findViewById(R.id.profile_about_us_email);
		emailView.setOnClickListener(new AboutUsEmailClickListener(this));
		versionNameView = (TextView) view.findViewById(R.id.about_us_version_name);
		// Built as prefix + GSDeviceHelper.getVersionName(activity) + suffix. If that call returns "5.3", the
		// text reads "V5.3 (魔都:上帝视角)".
		versionText = versionPrefix + GSDeviceHelper.getVersionName(getActivity()) + versionSuffix;
		versionNameView.setText(versionText);
		versionNameView.setOnClickListener(new AboutUsVersionClickListener(this));
		appIconView.setOnClickListener(new AboutUsIconClickListener(this));
	}

}
