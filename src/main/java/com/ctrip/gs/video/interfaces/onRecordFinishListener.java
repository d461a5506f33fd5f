/*
 * Two no-argument callbacks reporting a recording error or a finished recording.
 */
package com.ctrip.gs.video.interfaces;

public interface onRecordFinishListener {
    void recordError();
    void recordFinish();
}
