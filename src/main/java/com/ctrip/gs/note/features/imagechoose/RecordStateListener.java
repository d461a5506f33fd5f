/*
 * Maps PressRecordView events onto VideoRecordActivity. A press logs an action and starts
 * recording, and a timeout stops and keeps the clip. A cancel or onLessThanFive stops the
 * recording and deletes the file.
 */
package com.ctrip.gs.note.features.imagechoose;

import com.ctrip.gs.video.widget.PressRecordView;

import gs.business.common.CtripActionLogUtil;

class RecordStateListener implements PressRecordView.StateChangeListener {
    final VideoRecordActivity activity;

    RecordStateListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeOut() {
        activity.stopRecording(true);
    }

    @Override
    public void onCancel() {
        activity.stopRecording(false);
    }

    @Override
    public void onDown() {
        CtripActionLogUtil.logRemark("c_shootvedio");
        activity.startRecording();
    }

    @Override
    public void onLessThanFive() {
        activity.stopRecording(false);
    }
}
