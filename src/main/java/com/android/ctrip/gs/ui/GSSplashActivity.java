/*
 * Runs the launch splash. It goes fullscreen, creates a home-screen shortcut once, asks the home
 * controller to refresh, shows a cached or bundled splash image while fetching a newer one, and
 * starts the logo and fade animations. A launch intent carrying data is routed straight to the
 * interceptor and the activity finishes; otherwise a push-subscription request is sent. When the
 * fade ends, SplashAnimationListener calls scheduleVrSplash. After 1.5 s that hands off to the VR
 * guide screen, unless the static splashPaused flag is set; the flag is checked both when
 * scheduling and when the delayed task runs.
 */
package com.android.ctrip.gs.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.GSHomeController;
import com.android.ctrip.gs.ui.notification.jumper.GSInterceptor;
import com.android.ctrip.gs.ui.util.AnimationController;

import gs.business.common.ChannelUtil;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BaseRequestModel;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseActivity;

import pl.droidsonroids.gif.GifImageView;

public class GSSplashActivity extends GSBaseActivity {

    ImageView splashImage;
    GifImageView logoGif;
    RelativeLayout markLayout;
    RelativeLayout animationLayout;

    long animationDuration = 500;
    /**
     * Holds 2000 ms. startAnimations passes this plus 500, that is 2500, to the fade controller.
     */
    private int splashDuration = 2200 - 200;

    String logTag = GSSplashActivity.class.getCanonicalName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gs_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        splashImage = (ImageView) findViewById(R.id.splash_img);
        markLayout = (RelativeLayout) findViewById(R.id.mark_layout);
        // The mark layout shows only when the channel string equals the literal exactly. Any other
        // channel, including null, hides it.
        markLayout.setVisibility("xiaomi".equals(ChannelUtil.getUmengChannel()) ? View.VISIBLE : View.GONE);
        animationLayout = (RelativeLayout) findViewById(R.id.animation_layout);

        // 1. 创建捷径
        if (!GSPreferencesHelper.getInstance(this).getBoolean("sp_is_shortcut_create", false)) {
            // The preference flag is set only after a shortcut is created. If a shortcut titled
            // with the app name already exists, the flag stays false and the launcher query runs
            // again on the next launch.
            if (!shortcutExists(this)) {
                createShortcut();
                GSPreferencesHelper.getInstance(this).putBoolean("sp_is_shortcut_create", true);
            }
        }

        // 2. 刷新首页
        GSHomeController.refreshHome(getApplicationContext());

        // 3. 闪屏广告
        loadSplashImage();

        // Animations start before the intent check, so they also begin on a data launch that
        // finishes right away.
        startAnimations();

        Intent intent = getIntent();
        // 带数据的外部跳转
        if (intent != null && intent.getData() != null) {
            // finish() only requests closing. The interceptor still dispatches the incoming intent
            // within this same call.
            finish();
            GSInterceptor dispatcher = new GSInterceptor();
            dispatcher.handleIntent(intent);
        } else {
            //订阅推送
            GSApiManager.getInstance().getUserSubscribePush(new PushSubscribeApiCallback(this, GSApplication.getInstance().getApplicationContext()));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 41 opens the VR guide whatever the result code.
        if (requestCode == VR_REQUEST_CODE) {
            openVrSplash();
            Log.d(logTag, "onActivityResult: " + VR_REQUEST_CODE);
        }
    }

    public final static int VR_REQUEST_CODE = 41;

    private void loadSplashImage() {
        String spalshImageUrl = GSPreferencesHelper.getInstance(GSApplication.getInstance().getApplicationContext()).getString("sp_spalsh_image_url");
        // The jump URL sits in a one-element array so the click listener and the network callback
        // share one mutable slot. When the callback stores a new URL, later taps use it without
        // rebinding the listener.
        final String[] jumpUrlHolder = {GSPreferencesHelper.getInstance(GSApplication.getInstance().getApplicationContext()).getString("sp_spalsh_jump_url")};
        // The image URL cached by the last successful fetch is preferred. Otherwise the bundled
        // drawable is decoded once to check and again to set. If decoding yields null, the view
        // keeps its layout image.
        if (!TextUtils.isEmpty(spalshImageUrl)) {
            GSImageHelper.displayImage(spalshImageUrl, splashImage);
        } else if (GSImageHelper.decodeResource(GSSplashActivity.this, R.drawable.splash) != null) {
            splashImage.setImageBitmap(GSImageHelper.decodeResource(GSSplashActivity.this, R.drawable.splash));
        }

        splashImage.setOnClickListener(new AdJumpClickListener(this, jumpUrlHolder));

        // The callback receives the URL shown now, so it can tell whether the server's answer
        // differs from it.
        GSApiManager.getInstance().getStartUpPicture(new BaseRequestModel(), new StartUpPictureCallback(this, GSApplication.getInstance().getApplicationContext(), spalshImageUrl, jumpUrlHolder));
    }


    public void startAnimations() {
        logoGif = (GifImageView) findViewById(R.id.splash_logo);
        // The logo is swapped for its still icon 500 ms after start, through the view's own
        // message queue.
        logoGif.postDelayed(new SplashLogoRunnable(this), 500);


        // The controller gets no callback; the end of the fade is reported through
        // SplashAnimationListener.
        AnimationController amController = new AnimationController(null);
        amController.fadeInWithListener(splashImage, animationDuration, splashDuration + 500, new SplashAnimationListener(this));
    }

    /**
     * Sends the launcher INSTALL_SHORTCUT broadcast with name, duplicate=false, launch intent and
     * icon. A launcher that ignores it creates nothing, and sendBroadcast reports nothing back.
     */
    private void createShortcut() {
        final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
        final String NAME = "android.intent.extra.shortcut.NAME";
        final String DUPLICATE = "duplicate";
        final String INTENT = "android.intent.extra.shortcut.INTENT";
        final String ICON_RESOURCE = "android.intent.extra.shortcut.ICON_RESOURCE";
        Intent intent = new Intent(ACTION_ADD_SHORTCUT);
        //不允许重复创建(不一定有效)
        intent.putExtra(NAME, getString(R.string.app_name));
        intent.putExtra(DUPLICATE, false);
        //加载的Activity要用ComponentName指明
        Intent actIntent = new Intent(Intent.ACTION_MAIN);
        actIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        String packageName = getPackageName();
        // The package name plus the local class name rebuilds this activity's full class name, so
        // the shortcut launches this splash screen.
        ComponentName componentName = new ComponentName(packageName, packageName + "." + getLocalClassName());
        actIntent.setComponent(componentName);
        intent.putExtra(INTENT, actIntent);
        //快捷方式的图标
        intent.putExtra(ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
        sendBroadcast(intent);
    }

    /**
     * 判断桌面是否已经有此快捷方式
     */
    private boolean shortcutExists(Context cx) {
        // Looks for a launcher favorites row whose title equals the app name, with the provider
        // authority chosen by SDK level. A null cursor, as returned when the provider cannot be
        // resolved, counts as no shortcut.
        boolean result = false;
        final String AUTHORITY = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ?
                "content://com.android.launcher.settings/favorites?notify=true" :
                "content://com.android.launcher2.settings/favorites?notify=true";
        Uri CONTENT_URI = Uri.parse(AUTHORITY);
        Cursor c = cx.getContentResolver().query(CONTENT_URI, null,
                "title=?", new String[]{cx.getString(R.string.app_name)}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                result = true;
            }
            // A non-null cursor is closed whether or not a row matched.
            c.close();
        }
        return result;
    }


    /**
     * The flag is static, so it is shared by every instance and outlives the activity. Both
     * scheduleVrSplash and VrRedirectRunnable read it.
     */
    public static boolean splashPaused = false;

    final void scheduleVrSplash() {
        if (!splashPaused) {
            // The Handler binds to the calling thread's looper, the main thread when called from
            // the animation listener.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new VrRedirectRunnable(this), 1500);
        }
    }

    private void openVrSplash() {
        Intent intent = new Intent(this, GSVRSplashActivity.class);
        startActivity(intent);
        finish();
    }
}
