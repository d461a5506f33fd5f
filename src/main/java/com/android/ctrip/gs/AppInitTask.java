/*
 * Runs start-up work intended for a background thread: it loads country flags and configures the
 * statistics SDK. It requests a client token, whose result is handled by ApiCallbackAdapter. It
 * then starts action logging and crash reporting, and installs leak detection in debug mode below
 * Android 6.0.
 */
package com.android.ctrip.gs;

import android.os.Build;

import com.android.ctrip.gs.ui.dest.home.country.GSCountryInforHelper;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;

import gs.business.common.CtripActionLogUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.model.GSModelDefines;

class AppInitTask implements Runnable {

    final GSApplication application;

    AppInitTask(GSApplication app) {
        application = app;
    }

    @Override
    public void run() {
        GSCountryInforHelper.loadFlags();

        // 腾讯统计
        StatConfig.setDebugEnable(false);
        StatConfig.setAutoExceptionCaught(true);
        // Statistics reports are sent at app launch rather than as each event happens.
        StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);

        // Get clientToken
        GSDeviceHelper.requestClientToken(GSApplication.getInstance(), new ApiCallbackAdapter(this));

        CtripActionLogUtil.initUbt(application.getApplicationContext());

        // When started from GSApplication.onCreate, this flag has already been read from manifest
        // meta-data (if any) by loadEncryptedKeys before this thread began.
        if (GSModelDefines.debugMode){
            CrashReport.initCrashReport(application.getApplicationContext(), "BUGLY_DEBUG_APP_ID", false);
        }else {
            CrashReport.initCrashReport(application.getApplicationContext(), "BUGLY_RELEASE_APP_ID", false);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && GSModelDefines.debugMode) {
            LeakCanary.install(application);
        }
    }
}
