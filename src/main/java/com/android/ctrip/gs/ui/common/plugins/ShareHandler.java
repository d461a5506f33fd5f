/*
 * Handler that finishes a share after the image load. Message 0 opens the share sheet from the
 * arrays and bitmap stored on the plugin, and message 1 shows a failure toast. It runs on the
 * looper of the thread that built the plugin.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.os.Handler;
import android.os.Message;

import gs.business.utils.GSShareHelper;
import gs.business.utils.GSToastHelper;

class ShareHandler extends Handler {
    final H5SharePlugin sharePlugin;

    ShareHandler(H5SharePlugin sharePlugin) {
        super();
        this.sharePlugin = sharePlugin;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                GSShareHelper.showShareSheetWithMedia(sharePlugin.webFragment.getActivity(), sharePlugin.mTitles, sharePlugin.mShareContents, sharePlugin.mImageUrls, sharePlugin.mTargetUrls, sharePlugin.mBitmap);
                break;
            case 1:
                GSToastHelper.showToastCenter("生成图片失败");
                break;
        }
    }
}
