/*
 * Shows a one-time VR guide: a mono panorama from a raw resource with three tip images, where the
 * first tip gives way to the other two after three seconds. If a preference records that the guide
 * was already completed, the activity goes straight to the main activity. An intent with a "from"
 * extra shows the guide regardless of that preference. startTime is kept so the tip click listener
 * can report how long the guide stayed open.
 */
package com.android.ctrip.gs.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import gs.business.common.GSPreferencesHelper;
import gs.business.common.TraceUtil;
import gs.business.view.GSBaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class GSVRSplashActivity extends GSBaseActivity {

    VrPanoramaView panoView;
    ImageView tip1View;
    ImageView tip2View;
    ImageView tip3View;
    /**
     * Tip animation length in ms, read by VrGuideRunnable together with startDelay.
     */
    long fadeDuration = 500;
    long startDelay = 0;

    long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PageCode is set before logging, so the action is recorded under this page's code.
        PageCode = "gs_vrguide";
        TraceUtil.logSimpleAction(PageCode);
        startTime = System.currentTimeMillis();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // Both branches apply the same preference rule whenever no "from" extra is present.
        if (intent == null) { // 正式启动APP
            if (!GSPreferencesHelper.getInstance(this).getBoolean("sp_is_show_vr", false)) {
                showVrStart(false);
            } else {
                Intent i = new Intent(this, GSMainActivity.class);
                startActivity(i);
                this.finish();
            }
        } else {
            // A "from" extra shows the guide whatever the preference, and passing true makes the
            // final tap only close it.
            if (intent.hasExtra("from")) {
                showVrStart(true);
            } else { // 正式启动APP
                if (!GSPreferencesHelper.getInstance(this).getBoolean("sp_is_show_vr", false)) {
                    showVrStart(false);
                } else {
                    Intent i = new Intent(this, GSMainActivity.class);
                    startActivity(i);
                    this.finish();
                }
            }
        }
    }

    private void showVrStart(boolean fromWanDian) {
        setContentView(R.layout.vr_start);

        panoView = (VrPanoramaView) findViewById(R.id.pano_view);
        // All three of the panorama's own buttons are turned off, leaving the tips as the only
        // controls.
        panoView.setVrModeButtonEnabled(false);
        panoView.setInfoButtonEnabled(false);
        panoView.setFullscreenButtonEnabled(false);
        tip1View = (ImageView) findViewById(R.id.tip1);
        tip2View = (ImageView) findViewById(R.id.tip2);
        tip3View = (ImageView) findViewById(R.id.tip3);
        tip3View.setOnClickListener(new VrGuideClickListener(this, fromWanDian));

        Handler mHandler = new Handler();
        // After 3 s, VrGuideRunnable swaps the tips. The posted task holds a reference to this
        // activity until it runs.
        mHandler.postDelayed(new VrGuideRunnable(this), 3000);

        VrPanoramaView.Options options = new VrPanoramaView.Options();
        // TYPE_MONO makes the view treat the bitmap as a single image rather than a stereo pair.
        options.inputType = VrPanoramaView.Options.TYPE_MONO;

        InputStream istr = getResources().openRawResource(R.raw.vrstart);

        Bitmap bitmap = BitmapFactory.decodeStream(istr);

        panoView.loadImageFromBitmap(bitmap, options);

        // Close failures are ignored; the bitmap has already been decoded.
        try {
            istr.close();
        } catch (IOException ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the panorama view's resources. The null check covers launches that
        // went straight to the main activity and never set the view.
        if (panoView != null) {
            panoView.shutdown();
        }
        panoView = null;
        super.onDestroy();
    }
}
