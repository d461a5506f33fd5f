/*
 * Starts remote playback once the player reports its buffer at 100 percent, then calls the
 * activity's shared static play callback, if one is set, with an empty string.
 */
package com.ctrip.gs.note;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final RemoteVideoPlayActivity activity;

    BufferingListener(RemoteVideoPlayActivity remoteVideoPlayActivity) {
        activity = remoteVideoPlayActivity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (percent == 100) {
            this.activity.mediaPlayer.start();
            if (RemoteVideoPlayActivity.playCallback != null) {
                RemoteVideoPlayActivity.playCallback.onSuccess("");
            }
        }
    }
}
