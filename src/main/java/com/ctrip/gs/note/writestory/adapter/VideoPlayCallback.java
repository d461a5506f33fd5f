/*
 * Both outcomes dismiss the adapter's loading dialog and ignore their string argument. Failure
 * goes through onVideoClosed, which first clears the static RemoteVideoPlayActivity.playCallback,
 * while success only dismisses and leaves that field as it is.
 */
package com.ctrip.gs.note.writestory.adapter;

import com.ctrip.gs.note.RemoteVideoPlayActivity;

import gs.business.common.GSICallBack;

/**
 * Dismisses the adapter's loading dialog when the video callback returns.
 */
class VideoPlayCallback implements GSICallBack<String, String> {
    final StoryAdapter adapter;

    VideoPlayCallback(StoryAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(String videoPath) {
        dismissDialog(videoPath);
    }

    @Override
    public void onFailure(String msg) {
        onVideoClosed(msg);
    }

    public void onVideoClosed(String param) {
        RemoteVideoPlayActivity.playCallback = null;
        adapter.loadingDialog.dismiss();
    }
    public void dismissDialog(String param) {
        adapter.loadingDialog.dismiss();
    }
}
