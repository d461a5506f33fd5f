package com.google.vr.sdk.widgets.video;

/**
 * Stand-in for the Google VR SDK video listener (com.google.vr:sdk-videowidget, not served by any
 * registry): the callbacks VrVideoView reports; each does nothing unless overridden.
 */
public abstract class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
