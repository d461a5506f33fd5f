/*
 * Splash screen that shows the splash image and then takes one of two paths. In debug mode, a
 * launch intent carrying data closes the splash and is handed straight to GSInterceptor. Outside
 * debug mode, the logo slides in from the top and BootCallback receives the end of the animation.
 * In debug mode with no intent data, the screen stays on the splash.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.notification.jumper.GSInterceptor;
import com.android.ctrip.gs.ui.util.AnimationController;

import gs.business.utils.image.GSImageHelper;

public class GSBootActivity extends Activity {

    /**
     * These values are passed to slideInFromTop as its duration and delay.
     */
    long animationDuration = 500;
    long animationDelay = 0;
    Intent launchIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_activity_splash);
        ImageView splash_img = (ImageView) findViewById(R.id.splash_img);
        launchIntent = getIntent();

        splash_img.setImageBitmap(GSImageHelper.decodeResource(this, R.drawable.splash));

        if (GSApplication.getDebugMode()) {
            Log.d("isAppHasStarted", "isAppHasStarted");

            if (launchIntent != null && launchIntent.getData() != null) {
                Log.d("isAppHasStarted", "null");

                // finish only schedules the close, so handleIntent still runs with the saved
                // launch intent.
                finish();
                new GSInterceptor().handleIntent(launchIntent);
            }
        } else {
            Log.d("isAppHasStarted", "playAnimation");

            startSplashAnimation();
        }
    }

    /**
     * Looks up the logo view when called, so it must run after setContentView.
     */
    public void startSplashAnimation() {
        ImageView logoView = (ImageView) findViewById(R.id.splash_logo);
        new AnimationController(new BootCallback(this))
                .slideInFromTop(logoView, animationDuration, animationDelay);
    }


}
