/*
 * Main screen host. onCreate sets up the tab fragments through GSMainFragmentsAssistant,
 * initialises sharing and the image loader, and requests banners. It also opens an ad page when
 * the launch extras carry one and asks for five runtime permissions. Launch extras without the ad
 * key are instead turned into a page jump on the first onResume. At the root, back needs two
 * presses within two seconds to end the process. onVersionChecked runs the version check,
 * background work, story cleanup and a home refresh.
 */
package com.android.ctrip.gs.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.notification.jumper.GSJumper;
import com.android.ctrip.gs.ui.profile.debug.GSDebugActivity;
import com.android.ctrip.gs.ui.updata.GSCheckVersion;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.ImageLoaderConfiguration;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.common.TraceUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetBannerListRequestModel;
import gs.business.model.db.GSDBManager;
import gs.business.permission.PermissionManager;
import gs.business.utils.GSShareHelper;
import gs.business.view.GSBaseActivity;

import java.util.Arrays;

public class GSMainActivity extends GSBaseActivity {
    public static final String TAG = GSMainActivity.class.getCanonicalName();
    public static final String AD_EXTRA = "ad";

    private Bundle extras;
    /**
     * Time of the last first back press in epoch milliseconds; starting at 0 means the first press
     * always shows the exit tip.
     */
    private long lastBackPressTime = 0;

    public PermissionManager permissionManager = new PermissionManager();
    private GSMainFragmentsAssistant fragmentsAssistant;

    /**
     * Static handle to the most recently created main activity, returned by getInstance.
     */
    private static Activity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Turns the app's debug mode on each time this screen is created; GSBootActivity reads the
        // same flag.
        GSApplication.setDebugMode(true);

        setContentView(R.layout.gs_activity_main);

        fragmentsAssistant = new GSMainFragmentsAssistant(this);
        fragmentsAssistant.showHomeTab();

        GSShareHelper.initSocialSdk(this);

        // Init AsyncImageLoader
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        ImageLoader.getInstance().init(config.build());

        loadBanners();

        extras = getIntent().getExtras();
        // An ad extra opens its URL in a web page at once. The extras are kept, and onResume skips
        // them because they still contain the key.
        if (extras != null && extras.containsKey(AD_EXTRA)) {
            GSWebFragment.start(GSMainActivity.this, extras.getString(AD_EXTRA), "");
        }

        // The results come back through onRequestPermissionsResult, which passes them to
        // permissionManager.
        permissionManager.requestPermissions(
                this,
                new MainPermissionCallback(this),
                Arrays.asList(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE
                )
        );

        findViewById(R.id.home_plus).setOnClickListener(
                new StoragePermissionClickListener(this));
    }

    /**
     * Requests the banner list with fixed request values; the response goes to BannerApiCallback
     * along with this activity.
     */
    private void loadBanners() {
        GetBannerListRequestModel getBannerListRequestModel = new GetBannerListRequestModel();
        getBannerListRequestModel.DistrictId = 0L;
        getBannerListRequestModel.UrlType = "6010";
        getBannerListRequestModel.Count = 0L;

        GSApiManager.getInstance().getBannerList(getBannerListRequestModel, new BannerApiCallback(this, this));
    }


    @Override
    public void onResume() {
        super.onResume();

        // Extras without the ad key are read as a KEY_MODEL target, and nulling extras after the
        // jump keeps later resumes from repeating it.
        if (extras != null && !extras.containsKey(AD_EXTRA)) {
            GSJumper.TargetClass targetClass = (GSJumper.TargetClass) (extras.getSerializable("KEY_MODEL"));
            new GSJumper().jumpToPage(targetClass, GSMainActivity.this);
            extras = null;
        }
        TraceUtil.logSimpleAction("gs_newhomepage");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While fragments are on the back stack, back pops them through the default
                // handling and the exit check does not apply.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ret = super.onKeyDown(keyCode, event);
                } else {
                    // Example: a first press at 10,000 ms shows the tip and stores 10,000. A press
                    // at 11,500 is 1,500 ms later and exits, while one at 12,500 is 2,500 ms later
                    // and shows the tip again.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit_tip), Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        // The debug float button lives in the window manager rather than in this
                        // activity, so it is removed and nulled before the process ends.
                        if (GSDebugActivity.floatButton != null) {
                            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                            windowManager.removeViewImmediate(GSDebugActivity.floatButton);
                            GSDebugActivity.floatButton = null;
                        }
                        // Clears the stored user, then finishes and ends the process with exit
                        // code 0.
                        GSDBManager.getInstance().clearUser();
                        finish();
                        System.exit(0);
                    }
                    // Both branches consume the key, so the default back handling never closes the
                    // activity here.
                    ret = true;
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    public static Activity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration that showHomeTab makes during onCreate.
        fragmentsAssistant.unregisterMsgReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The manager sees the results before the base class does.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs the post-version-check startup steps in order and ends by reloading the home tab's
     * data.
     */
    public void onVersionChecked() {
        GSCheckVersion.checkVersion(GSMainActivity.this);
        GSApplication.getInstance().startBackgroundWork();

        StoryCommunicateModel.deleteAllInvalidStories(true);

        fragmentsAssistant.refreshHome();
    }
}
