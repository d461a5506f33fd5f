package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for QRCodeReaderView 1.x (the served 2.0.x has another API): a plain SurfaceView with
 * no camera behind it, so no code is ever read; starting the preview without a camera reports
 * cameraNotFound() to the listener.
 */
public class QRCodeReaderView extends SurfaceView {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        /** The camera was not found. */
        void cameraNotFound();

        /** No QR code was found in the camera image. */
        void QRCodeNotFoundOnCamImage();
    }

    private final CameraManager cameraManager = new CameraManager(this);
    private OnQRCodeReadListener listener;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    void reportCameraNotFound() {
        if (listener != null) {
            listener.cameraNotFound();
        }
    }
}
