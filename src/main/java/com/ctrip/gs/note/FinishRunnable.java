/*
 * Finishes the video activity when run; it is posted with a 500 ms delay when the screen is
 * touched.
 */
package com.ctrip.gs.note;

class FinishRunnable implements Runnable {
    final RemoteVideoPlayActivity activity;

    FinishRunnable(RemoteVideoPlayActivity remoteVideoPlayActivity) {
        activity = remoteVideoPlayActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
