package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for QRCodeReaderView 1.x (the served 2.0.x has another API): a plain SurfaceView with
 * no camera behind it, so no code is ever read; starting the preview without a camera reports
 * a() (camera not found) to the listener. The listener's a() and b() are the ProGuard names of
 * cameraNotFound and QRCodeNotFoundOnCamImage the callers implement; the nested {@link a} and
 * a(listener) / a() (= setOnQRCodeReadListener / getCameraManager) are the ProGuard names the
 * older caller uses.
 */
public class QRCodeReaderView extends SurfaceView {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        /** The camera was not found. */
        void a();

        /** No QR code was found in the camera image. */
        void b();
    }

    /** OnQRCodeReadListener under its ProGuard name: a(text, points) = onQRCodeRead. */
    public interface a {
        void a(String text, PointF[] points);

        void a();

        void b();
    }

    private final CameraManager cameraManager = new CameraManager(this);
    private OnQRCodeReadListener listener;
    private a oldListener;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void a(a listener) {
        this.oldListener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CameraManager a() {
        return getCameraManager();
    }

    void reportCameraNotFound() {
        if (listener != null) {
            listener.a();
        }
        if (oldListener != null) {
            oldListener.a();
        }
    }
}
