/*
 * About-us screen. It inflates its layout, shows the app logo, a version line and an email entry,
 * and attaches click listeners to the email view, the version text and the logo, each receiving
 * this fragment. The package-visible tap counter is reset every time a new view is created, so
 * counts never carry over from an earlier view.
 */
package com.android.ctrip.gs.ui.profile.settings;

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

/**
 * 关于我们
 *
 */
public class GSAboutUsFragment extends GSProfileBaseFragment {

    private final int appId = 137268;
    private final int sightPoiType = GSTTDPoiType.SIGHT.poiType;
    private final String label = "上帝视角";
    /**
     * Appended after the device-reported version name, so the version line reads "V", then the
     * version name, then " (魔都:上帝视角)".
     */
    private String suffix = " (魔都:" + label + ")";
    private String versionPrefix = "V";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so layout params declared on the layout's root element are
        // not applied.
        return inflater.inflate(R.layout.gs_profile_about_us_layout, null);
    }

    TextView emailView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageCode = "AboutUs";
        // Restarts tap counting for this view; the field's own initializer only covers the first
        // creation.
        clickCount = 0;

        // 关于我们
        ImageView logo = (ImageView) view.findViewById(R.id.about_us_app_icon);
        Bitmap logoBitmap = GSImageHelper.decodeResource(getActivity(), R.drawable.icon_about_us_app_icon);
        logo.setImageBitmap(logoBitmap);

        emailView = (TextView) view.findViewById(R.id.profile_about_us_email);
        emailView.setOnClickListener(new EmailClickListener(this));

        TextView version = ((TextView) view.findViewById(R.id.about_us_version_name));
        // Built from versionPrefix, the version name from GSDeviceHelper and suffix, in that
        // order.
        version.setText(versionPrefix + GSDeviceHelper.getVersionName(getActivity()) + suffix);
        version.setOnClickListener(new VRSplashClickListener(this));
        logo.setOnClickListener(new VersionTapListener(this));
    }

    /**
     * Package-private so that the listeners created with this fragment in onViewCreated can reach
     * it.
     */
    int clickCount = 0;



}
