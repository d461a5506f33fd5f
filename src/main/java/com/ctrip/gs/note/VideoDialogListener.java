/*
 * Handles the data-cost dialog of the video player: the positive button starts playback anyway,
 * the negative one finishes the activity, and the third button does nothing.
 */
package com.ctrip.gs.note;

import gs.business.view.widget.dialog.GSDialog;

class VideoDialogListener implements GSDialog.DialogClickListener {
    final RemoteVideoPlayActivity activity;

    VideoDialogListener(RemoteVideoPlayActivity remoteVideoPlayActivity) {
        activity = remoteVideoPlayActivity;
    }

    @Override
    public void doPositiveClick() {
        this.activity.startPlayback();
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doNegativeClick() {
        this.activity.finish();
    }
}
