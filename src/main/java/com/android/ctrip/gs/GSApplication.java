/*
 * Sets up the process-wide application: onCreate records the static instance and gives the context
 * to several holders. It then initialises, in order, the bus, database, decrypted share keys, hot
 * fix, analytics channel, image loader, location and saved login. Below Android 6.0 it also starts
 * AppInitTask on a new thread and initialises push. Static getters expose the instance and a debug
 * flag first copied from BuildConfig.
 */
package com.android.ctrip.gs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.android.ctrip.gs.ui.hotfix.HotfixManager;
import com.android.ctrip.gs.ui.notification.push.GSPushUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.AnalyticsConfig;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.business.key.GSConstants;
import ctrip.business.login.CTLogin;
import ctrip.business.login.util.Base64Utils;
import ctrip.business.login.util.RSAUtils;
import ctrip.foundation.FoundationContextHolder;

import gs.business.common.ChannelUtil;
import gs.business.common.bus.BusinessBusManager;
import gs.business.model.GSModelDefines;
import gs.business.model.db.GSDBManager;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSShareHelper;
import gs.business.utils.login.GSLoginManager;

import java.io.File;
import java.security.PrivateKey;

public class GSApplication extends MultiDexApplication {

    private static GSApplication instance;
    private static boolean debugMode;

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化参数
        initSdks();

        // 仅在 Android 6.0 以下启动后台初始化
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runs only after initSdks has finished, so the background task sees the debug flag
            // and keys already loaded.
            startBackgroundWork();
        }
    }

    private void initSdks() {
        // Must be set first: loadEncryptedKeys reaches the package manager through this static
        // instance, and a null instance there would throw and be caught.
        instance = this;

        // This copy comes from BuildConfig and is separate from GSModelDefines.debugMode, which
        // loadEncryptedKeys reads from manifest meta-data.
        debugMode = BuildConfig.IS_FLAG_ENABLED;

        // 上下文，接下来的初始化都需要使用
        GSContextHolder.setContext(this);
        FoundationContextHolder.setContext(this);
        AppContextHolder.setContext(this);

        sdk.common.init.SdkInitializer.init(this);

        // 业务BUS
        BusinessBusManager.init();

        // Android-ActiveAndroid
        GSDBManager.init(getApplicationContext());

        // Load encrypted key
        loadEncryptedKeys();

        // 热修复
        HotfixManager.getInstance().init();

        // Umeng
        AnalyticsConfig.setChannel(ChannelUtil.getUmengChannel());

        // ImageLoader 不用存硬盘的
        initImageLoaderNoDisk(getApplicationContext());
        // ImageLoader
        initImageLoader(getApplicationContext());

        // 定位
        initLocation();

        GSLoginManager.restoreLogin(this);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        CTLocatManager.requestLocation(null);
    }

    /**
     * 启动一些后台的初始化工作
     */
    public void startBackgroundWork() {
        // The task runs on a plain new thread, so its SDK set-up overlaps with the rest of the
        // caller's work, while push is initialised right after on the calling thread.
        new Thread(new AppInitTask(this)).start();

        GSPushUtil.initPush();
    }

    /**
     * 初始化 ImageLoader，可使用硬盘缓存
     *
     * @param context
     */
    protected void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");

        // One tenth of the VM heap limit; for example, a 256 MB limit gives about 25.6 MB for the
        // LRU memory cache.
        int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);

        // LIFO loads the most recently requested image first, disk file names are MD5 hashes of
        // the URI, and downloads use a 5 s connect and 30 s read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache(memCacheSize))
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5000, 30000))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 设置配置文件中的秘钥
     */
    public static void loadEncryptedKeys() {
        try {
            // GET_META_DATA is required, otherwise metaData is not filled in.
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(
                    instance.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data block, the debug flag and share credentials keep their existing
            // values.
            if (info.metaData != null){
                GSModelDefines.debugMode = info.metaData.getBoolean("debug_mode");
                GSModelDefines.applyDebugAddress();

                // One RSA private key, built from GSConstants.value, decrypts all four credentials
                // below.
                PrivateKey safeKeys = RSAUtils.loadPrivateKey(GSConstants.value);

                // 微信ID
                byte[] wxAppID = RSAUtils.decryptData(Base64Utils.decode(CTLogin.WX_APP_ID), safeKeys);
                // Each credential is Base64-decoded, RSA-decrypted, then turned into a String with
                // the platform default charset.
                GSShareHelper.weixinAppId = new String(wxAppID);

                byte[] wxAppSecret = RSAUtils.decryptData(Base64Utils.decode(CTLogin.WX_APP_SECRET), safeKeys);
                GSShareHelper.weixinAppSecret = new String(wxAppSecret);

                // QQ
                byte[] qqAppId = RSAUtils.decryptData(Base64Utils.decode(CTLogin.QQ_APP_ID), safeKeys);
                GSShareHelper.qqAppId = new String(qqAppId);

                byte[] qqAppKey = RSAUtils.decryptData(Base64Utils.decode(CTLogin.QQ_APP_KEY), safeKeys);
                GSShareHelper.qqAppKey = new String(qqAppKey);
            }

        } catch (Exception e) {
            // Any failure is only printed, and credentials after the one that threw stay unset.
            e.printStackTrace();
        }
    }

    /**
     * 初始化 ImageLoader，不使用硬盘缓存
     *
     * @param context
     */
    public static void initImageLoaderNoDisk(Context context) {
        int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache(memCacheSize))
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // This and initImageLoader both initialise the same ImageLoader singleton, and onCreate
        // calls this one first.
        ImageLoader.getInstance().init(config);
    }

    public static GSApplication getInstance() {
        return instance;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
