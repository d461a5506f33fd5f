package com.dlazaro66.qrcodereaderview;

/**
 * Stand-in for QRCodeReaderView 1.x's camera manager (the served 2.0.x has another API). There is
 * no camera to preview here: starting the preview reports "camera not found" to the reader's
 * listener.
 */
public class CameraManager {
    private final QRCodeReaderView view;
    private boolean previewing;

    CameraManager(QRCodeReaderView view) {
        this.view = view;
    }

    public void startPreview() {
        if (android.hardware.Camera.getNumberOfCameras() == 0) {
            view.reportCameraNotFound();
            return;
        }
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }
}
