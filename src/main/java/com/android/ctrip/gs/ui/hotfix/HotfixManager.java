/*
 * A lazily created singleton drives AndFix patching through PatchManagerWrapper. init prepares the
 * patch directory, starts the wrapper with the installed versionName, and then applies the default
 * patch file from the storage root. downloadPatch records the URL and gives HotfixManagerCallback
 * to SimpleDownloader. The callback calls back into applyPatch on success, or retries once using
 * retryCount on failure. After every attempt, applyPatch writes the wrapper's accumulated log to
 * disk.
 */
package com.android.ctrip.gs.ui.hotfix;

import android.content.pm.PackageInfo;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.util.ICallBack;

public class HotfixManager {

    /**
     * Double-checked: the second null test inside the class lock stops two threads from each
     * creating an instance.
     */
    private static HotfixManager instance;

    public static HotfixManager getInstance() {
        if (instance == null) {
            synchronized (HotfixManager.class) {
                if (instance == null) {
                    instance = new HotfixManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null if init fails before construction; applyPatch then throws NullPointerException,
     * which its catch prints.
     */
    private PatchManagerWrapper patchManager;
    /**
     * Read and incremented by HotfixManagerCallback, so a failed download is retried at most once
     * for this manager's lifetime.
     */
    int retryCount = 0;

    ICallBack<String, String> callback = new HotfixManagerCallback(this);
    /**
     * Kept so the callback can request the same URL again on retry.
     */
    String downloadUrl;

    public void init() {
        try {
            HotPatchFileUtil.ensurePatchDir();
            PackageInfo packageInfo = GSApplication.getInstance().getPackageManager().getPackageInfo(GSApplication.getInstance().getPackageName(), 0);
            String versionName = packageInfo.versionName;

            // 初始化阿里的AndFix库
            patchManager = new PatchManagerWrapper(GSApplication.getInstance());
            patchManager.init(versionName);// 初始化patchManager，传入当前应用的版本号。
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Runs even if the setup above threw, so a patch attempt and log write still happen.
        loadDefaultPatch();
    }

    private void loadDefaultPatch() {
        applyPatch(HotPatchFileUtil.getPatchFilePath());
    }

    private void downloadPatch(String url) {
        downloadUrl = url;
        try {
            SimpleDownloader.create().download(url, callback);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Loads the patches the library already stores, adds the file at patchPath, and then removes
     * all stored patches. Any exception from these steps skips the log write.
     */
    final void applyPatch(String patchPath) {
        try {
            patchManager.loadPatch();
            patchManager.addPatch(patchPath);
            patchManager.removeAllPatch();
            HotPatchFileUtil.writeLog(patchManager.getLog().toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
