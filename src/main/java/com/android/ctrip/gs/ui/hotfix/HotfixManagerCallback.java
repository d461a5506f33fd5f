/*
 * Routes SimpleDownloader results back to HotfixManager: a non-empty saved path goes to
 * applyPatch, and a failure triggers one repeat download of the stored URL.
 */
package com.android.ctrip.gs.ui.hotfix;

import android.text.TextUtils;

import com.android.ctrip.gs.ui.util.ICallBack;

class HotfixManagerCallback implements ICallBack<String,String> {

    final HotfixManager manager;

    HotfixManagerCallback(HotfixManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResultWithExtra(String savePath, String tag) {
        if (!TextUtils.isEmpty(savePath)) {
            manager.applyPatch(savePath);
        }
    }

    @Override
    public void onResult(String tag) {
        // retryCount moves from 0 to 1 here, so a second failure is ignored.
        if (manager.retryCount == 0) {
            // 重试一次
            SimpleDownloader.create().download(manager.downloadUrl, manager.callback);
            manager.retryCount++;
        }
    }
}
