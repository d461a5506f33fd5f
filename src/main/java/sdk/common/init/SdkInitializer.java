package sdk.common.init;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

/**
 * Settings of the SDKs shared by every screen, made once when the application starts. The pages
 * report themselves to the analytics by hand (GSBaseActivity / GSBaseFragment call
 * onPageStart/onPageEnd), so the SDK's own per-activity tracking is turned off.
 */
public class SdkInitializer {

    public static void init(Application application) {
        MobclickAgent.openActivityDurationTrack(false);
    }
}
