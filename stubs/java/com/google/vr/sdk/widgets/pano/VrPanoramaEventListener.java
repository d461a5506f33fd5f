package com.google.vr.sdk.widgets.pano;

/**
 * Stand-in for the Google VR SDK panorama listener (com.google.vr:sdk-panowidget, not served by
 * any registry): the callbacks VrPanoramaView reports; each does nothing unless overridden.
 */
public abstract class VrPanoramaEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }
}
